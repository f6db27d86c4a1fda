// Stand-in for Kongzue DialogV3 (not served on Maven Central): only the members this app calls.
package com.kongzue.dialog.util;

/** Global dialog look; cancelable is the default for new dialogs. */
public class DialogSettings {
    public enum STYLE { STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI }
    public enum THEME { LIGHT, DARK }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static boolean cancelable = true;
}
