/*
 * Fixed fractions for sizing the plate keyboard, as plain floats, not pixels.
 */
package com.privevia.license_plate_keyboard;

public class SIZE
{
/** 车牌软键盘相对屏幕的高度 */
public static final float KEYBOARY_H = 0.44F;
/** 车牌软键盘top高度占键盘高 */
public static final float KEYBOARY_T_H = 0.053F;
}
