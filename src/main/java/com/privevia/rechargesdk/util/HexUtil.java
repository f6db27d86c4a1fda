package com.privevia.rechargesdk.util;

import app.util.CommonUtils;

/**
 * Hex text helpers of the old recharge SDK.
 */
public class HexUtil {

    /** Hex text (two characters a byte, either case) as bytes; null for null or empty text. */
    public static byte[] hexStringToBytes(String hex) {
        return CommonUtils.hexToBytes(hex);
    }
}
