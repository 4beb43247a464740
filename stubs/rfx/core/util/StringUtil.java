// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
package rfx.core.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isEmpty(char[] s) {
		return s == null || s.length == 0;
	}

	public static String safeString(String s) {
		return s == null ? "" : s;
	}

	/**
	 * The decimal forms of the values, joined by "_": (12, 3) gives "12_3".
	 */
	public static String toString(int... values) {
		StringBuilder sb = new StringBuilder();
		for (int value : values) {
			if (sb.length() > 0) {
				sb.append('_');
			}
			sb.append(value);
		}
		return sb.toString();
	}
}
