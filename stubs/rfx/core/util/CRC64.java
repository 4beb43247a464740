// Stand-in for the rfx framework, which no registry serves: only the members that Back end calls.
package rfx.core.util;

/**
 * CRC-64 with the ECMA-182 polynomial, bit-reflected, initial value and final xor all ones
 * (check value of "123456789": 0x995DC9BBDF1939FAL).
 */
public class CRC64 {

	private static final long POLY_REFLECTED = 0xC96C5795D7870F42L;
	private static final long[] TABLE = new long[256];

	static {
		for (int i = 0; i < 256; i++) {
			long crc = i;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ POLY_REFLECTED : crc >>> 1;
			}
			TABLE[i] = crc;
		}
	}

	public static long hashByAlgo1(byte[] bytes) {
		long crc = -1L;
		for (byte b : bytes) {
			crc = TABLE[(int) (crc ^ b) & 0xFF] ^ (crc >>> 8);
		}
		return ~crc;
	}
}
