package app.pay.res;

/** Colours (ARGB) and a few row sizes (dp) of the payment pages. */
public final class Colors {
    public static boolean loaded;
    public static int primaryColor = 0xFF3D8FE0, secondaryColor = 0xFF666666, textColor = 0xFF333333,
            borderColor = 0xFFDDDDDD, backgroundColor = 0xFFF0F0F0, disabledColor = 0xFFCCCCCC,
            errorColor = 0xFFE53935, accentColor = 0xFF3D8FE0, mutedColor = 0xFFAAAAAA,
            textColorNormal = 0xFF333333, textColorPressed = 0xFF3D8FE0, textColorDisabled = 0xFFAAAAAA;
    public static int iconSize = 24, sectionMargin = 10, margin = 10, itemHeight = 48, buttonHeight = 44,
            barHeight = 48;
}
