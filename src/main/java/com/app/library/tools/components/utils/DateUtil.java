package com.app.library.tools.components.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date formatting and parsing in the formats the screens and the backend use. */
public class DateUtil {
    public static final String DATE_FORMAT_MONTH = "yyyy-MM";
    public static final String DATE_FORMAT_MONTH_NUMBER = "yyyyMM";
    public static final String DATE_FORMAT_DAY = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DAY_NUMBER = "yyyyMMdd";
    public static final String DATE_FORMAT_SEC = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_SEC_NUMBER = "yyyyMMddHHmmss";

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** @throws IllegalArgumentException when text does not match pattern */
    public static Date strToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("not a date in " + pattern + ": " + text, e);
        }
    }

    /** Re-formats text from one pattern to another; text that does not parse is returned as it is. */
    public static String strToStr(String text, String from, String to) {
        if (text == null || text.isEmpty()) return "";
        try {
            return dateToStr(new SimpleDateFormat(from, Locale.CHINA).parse(text), to);
        } catch (ParseException e) {
            return text;
        }
    }

    /** The month of date as the month picker shows it (yyyy-MM). */
    public static String dateToMonthNumber(Date date) {
        return dateToStr(date, DATE_FORMAT_MONTH);
    }

    public static String dateToDay(Date date) {
        return dateToStr(date, DATE_FORMAT_DAY);
    }

    public static String dateToSec(Date date) {
        return dateToStr(date, DATE_FORMAT_SEC_NUMBER);
    }

    /** The current quarter of the year, 1 to 4. */
    public static int getYeartQuarterIndex() {
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }

    /** The last count months (yyyy-MM), the current month first. */
    public static List<String> getLastMonths(int count) {
        List<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            months.add(dateToStr(calendar.getTime(), DATE_FORMAT_MONTH));
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }
}
