package com.privevia.cards;

import app.util.CommonUtils;

import java.math.BigDecimal;

import com.app.library.tools.components.utils.StringUtil;

/**
 * Hex and money helpers of the old card code.
 */
public class BaseUtil {

    /** Bytes as upper-case hex text, two characters a byte ("" for null). */
    public static String bytesToHexString(byte[] bytes) {
        return CommonUtils.toHex(bytes);
    }

    /** Hex text read as an unsigned number. */
    public static long hexToTen(String hex) {
        return Long.parseLong(hex, 16);
    }

    /** Fen (cents) as yuan text with two decimals. */
    public static String fenToYuanStr(long fen) {
        return StringUtil.fenToYuanStr(fen);
    }

    /** Yuan text ("12.5") as whole fen text ("1250"). */
    public static String yuanToCent(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
