package app.pay.sdk.core.text;

/** Text helpers of the payment rows. */
public final class StringUtils {
    /** Colour of a row value when its style gives none. */
    public static final int DEFAULT_PLACEHOLDER = 0xff666666;

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
