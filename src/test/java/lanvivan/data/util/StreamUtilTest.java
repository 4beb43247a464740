/*
 * Checks that StreamUtil.toCRC64List gives one hash per input string in input order, with equal
 * strings giving equal hashes and these two distinct strings giving different ones.
 */
package lanvivan.data.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StreamUtilTest {

	@Test
	void crc64ListKeepsOrderAndHashesEachString() {
		List<Long> hashes = StreamUtil.toCRC64List(Arrays.asList("vn", "us", "vn", "123456789"));
		assertEquals(4, hashes.size());
		assertEquals(hashes.get(0), hashes.get(2));
		assertNotEquals(hashes.get(0), hashes.get(1));
	}
}
