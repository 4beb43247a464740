/*
 * Maps each string to a CRC64 hash of its default-charset bytes, keeping list order.
 */
package lanvivan.data.util;

import java.util.List;
import java.util.stream.Collectors;

import rfx.core.util.CRC64;

public class StreamUtil {

    public static List<Long> toCRC64List(List<String> list) {
        return list.stream().map(loc -> CRC64.hashByAlgo1(loc.getBytes())).collect(Collectors.toList());
    }
}
