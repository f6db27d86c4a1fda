/*
 * Stateless string helpers: zero padding, cent-to-yuan text, truncation, separator insertion,
 * plate color name and code mapping, and masking or grouping of ID, card and phone numbers. The
 * masking helpers return their input unchanged unless its length matches exactly.
 */
package com.app.library.tools.components.utils;

import com.privevia.log.LogUtil;

import java.math.BigDecimal;
import java.util.Locale;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Description: 对字符串进行处理的工具类
 */
public class StringUtil {

    /**
     * 长度不足前边补0
     *
     * @param source 原字符串
     * @param length 指定字符串的长度
     * @return 指定长度的字符串
     */
    public static String startWithAddZero(String source, int length) {
        // 如果原字符串的长度大于这个参数就截取
        if (source.length() > length) {
            // Longer input keeps its leading characters, so ("12345", 3) gives "123".
            return source.substring(0, length);
        }
        int zeroLength = source.length();
        StringBuilder zeroStr = new StringBuilder();
        // Adds length minus source length zeros, so ("7", 3) gives "007".
        for (int i = 0; i < length - zeroLength; i++) {
            zeroStr.append("0");
        }
        zeroStr.append(source);
        return zeroStr.toString();
    }


    /**
     * 分转化为元
     */
    public static String fenToYuanStr(long fen) {

        // valueOf(fen, 2) scales by two decimal places without floating point, so 12345 becomes
        // 123.45 and -5 becomes -0.05.
        BigDecimal yuan = BigDecimal.valueOf(fen, 2);

        return String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", yuan);
    }

    /**
     * 分转化为元
     */
    public static String fenIntToYuanStr(int fen) {
        return fenToYuanStr(fen);
    }

    /**
     * 在第 2 位后插入 "•"
     */
    public static String formatVelPoint(String laneNumber) {
        try {
            StringBuilder stringBuilder = new StringBuilder(laneNumber);
            // Input shorter than 2 characters, or null, throws here; the catch logs it and the
            // method returns "".
            stringBuilder.insert(2, "•");
            return stringBuilder.toString();
        } catch (Exception e) {
            LogUtil.e("异常信息:" + ExceptionUtils.getStackTrace(e));
        }
        return "";
    }

    /**
     * 在第 2 位后插入空格
     */
    public static String formatVel(String laneNumber) {
        try {
            StringBuilder stringBuilder = new StringBuilder(laneNumber);
            stringBuilder.insert(2, " ");
            return stringBuilder.toString();
        } catch (Exception e) {
            LogUtil.e("异常信息:" + ExceptionUtils.getStackTrace(e));
        }
        return "";
    }

    /**
     * 文字截取
     */
    public static String formatText(String text, int length) {
        if (text != null && text.length() > length) {
            // The ellipsis is added beyond length, so the result is length plus three characters
            // long; null passes through.
            text = text.substring(0, length) + "...";
        }
        return text;
    }

    public static int getVehPlateColorInt(String plateColor) {
        // A null name throws NullPointerException, and unknown names fall through to 9, the same
        // code as 未确定.
        switch (plateColor) {
            case "蓝色":
                return 0;
            case "黄色":
                return 1;
            case "黑色":
                return 2;
            case "白色":
                return 3;
            case "渐变绿色":
                return 4;
            case "黄绿双拼色":
                return 5;
            case "蓝白渐变色":
                return 6;
            case "临时牌照":
                return 7;
            case "绿色":
                return 11;
            case "红色":
                return 12;
            case "未确定":
            default:
                return 9;
        }
    }

    public static String getVehPlateColorString(int plateColor) {
        // Codes 8, 10 and any unlisted value give 其它.
        switch (plateColor) {
            case 0:
                return "蓝色";
            case 1:
                return "黄色";
            case 2:
                return "黑色";
            case 3:
                return "白色";
            case 4:
                return "渐变绿色";
            case 5:
                return "黄绿双拼色";
            case 6:
                return "蓝白渐变色";
            case 7:
                return "临时牌照";
            case 9:
                return "未确定";
            case 11:
                return "绿色";
            case 12:
                return "红色";
            default:
                return "其它";
        }
    }

    /**
     * 身份证号脱敏
     *
     * @param cardNumber 身份证号
     * @return 脱敏后身份证号
     */
    public static String identityCardDesensitization(String cardNumber) {
        if ((cardNumber == null) || (cardNumber.length() != 18)) {
            return cardNumber;
        }
        // Keeps the first six and last four of 18 characters, e.g. 123456789012345678 becomes
        // "123456 **** **** 5678".
        return cardNumber.substring(0, 6) + " **** **** " + cardNumber.substring(14, cardNumber.length());
    }

    /**
     * 20 位卡号脱敏
     */
    public static String idCardDesensitization(String cardNumber){

        if ((cardNumber == null) || (cardNumber.length() != 20)) {
            return cardNumber;
        }
        return cardNumber.substring(0, 4) + " **** **** **** " + cardNumber.substring(16, cardNumber.length());


    }

    /**
     * 手机号脱敏
     */
    public static String phoneDesensitization(String phone) {
        if ((phone == null) || (phone.length() != 11)) {
            return phone;
        }
        // Keeps three leading and four trailing digits, e.g. 12345678901 becomes "123 **** 8901".
        return phone.substring(0, 3) + " **** " + phone.substring(7, phone.length());
    }

    /**
     * 卡号格式化：每 4 位后加一个空格
     */
    public static String formatCardNumber(String cardNumber) {
        // Each full run of four characters gets a trailing space, so "12345678" gives "1234 5678
        // ", while a shorter remainder is left as it is.
        return cardNumber.replaceAll("(.{4})", "$1 ");
    }


    /**
     * 卡号格式化：每 4 位后加五个空格
     */
    public static String formatCardNumberTwo(String cardNumber) {
        return cardNumber.replaceAll("(.{4})", "$1     ");
    }

}
