package com.privevia.nmairrecharge.util;

import com.app.library.tools.components.utils.StringUtil;

/** Display forms of the old screens' card numbers, plates and plate colours (the app's StringUtil rules). */
public class CardNoFormatter
{
/** Card or OBU number in groups of four. */
public static String format(String cardNo)
{
    return cardNo == null ? "" : StringUtil.formatCardNumber(cardNo);
}

/** Plate colour code as its name (0 blue, 1 yellow, ...). */
public static String format(int plateColor)
{
    return StringUtil.getVehPlateColorString(plateColor);
}

public static String formatCardNo(String cardNo)
{
    return format(cardNo);
}

/** Plate with a dot after the region, e.g. "AB•123". */
public static String formatPlate(String plate)
{
    return plate == null ? "" : StringUtil.formatVelPoint(plate.trim());
}

/** Plate with a space after the region, e.g. "AB 123". */
public static String formatVehicle(String plate)
{
    return plate == null ? "" : StringUtil.formatVel(plate.trim());
}

/** Number left-padded with zeros to length, e.g. month 5 -> "05". */
public static String padStart(String value, int length)
{
    return StringUtil.startWithAddZero(value, length);
}

public static String padStart(int value, int length)
{
    return padStart(String.valueOf(value), length);
}
}
