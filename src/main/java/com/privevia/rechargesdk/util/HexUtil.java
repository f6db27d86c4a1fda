package com.privevia.rechargesdk.util;

/**
 * Hex text helpers of the old recharge SDK.
 */
public class HexUtil {

    /** Hex text (two characters a byte, either case) as bytes; null for null or empty text. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
