package app.pay.res;

/**
 * Sizes of the payment pages. Fields start in dp (text sizes in sp); the payment activity turns
 * the listed ones into pixels once per process (loaded) and stores the screen size.
 */
public final class Dimens {
    public static boolean loaded;
    public static int screenWidth, screenHeight;
    public static int titleSize = 18, subtitleSize = 16, labelSize = 16, hintSize = 14, buttonSize = 18,
            inputSize = 16, amountSize = 22, noteSize = 12, errorSize = 12, smallSize = 12, largeSize = 20;
    public static int marginSmall = 5, marginMedium = 10, marginLarge = 20, marginTop = 10, paddingSmall = 5,
            paddingMedium = 10, paddingLarge = 20, padding = 10, radius = 4, strokeWidth = 1, lineHeight = 1,
            iconSize = 24, logoSize = 40, spacing = 8, divider = 1, buttonRadius = 4, buttonHeight = 44,
            cornerRadius = 4, footerHeight = 50, headerHeight = 50, tipHeight = 30, contentPadding = 10,
            bottomPadding = 10, extraSpacing = 12;
    public static int rowHeight = 48, rowMargin = 10, titleBarHeight = 48, titleIconSize = 24, titleIconWidth = 11,
            titleMargin = 10, sectionGap = 10, inputPadding = 24, arrowWidth = 15, arrowHeight = 15;
    public static int titleBarColor = 0xFF3D8FE0, bgColor = 0xFFF0F0F0, arrowColor = 0xFF999999;
    public static final int TOP_MARGIN = 10, PADDING_END = 10, MARGIN_BOTTOM = 10, KEYPAD_CELL_HEIGHT = 50;
}
