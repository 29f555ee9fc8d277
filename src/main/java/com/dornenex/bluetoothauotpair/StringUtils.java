package com.dornenex.bluetoothauotpair;

/**
 * Hex conversions for the scale's byte frames.
 */
public class StringUtils {

	/** Bytes as lower-case hex, two digits a byte: {0xCF, 0x01} gives "cf01". */
	public static String bytes2HexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	/** Hex text (either case, two digits a byte) as bytes: "FE01" gives {0xFE, 0x01}. */
	public static byte[] hexStringToByteArray(String s) {
		byte[] data = new byte[s.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	/** Block check character: the XOR of all bytes, as two hex digits. */
	public static String getBCC(byte[] data) {
		int bcc = 0;
		for (byte x : data) {
			bcc ^= x & 0xff;
		}
		return String.format("%02x", bcc);
	}
}
