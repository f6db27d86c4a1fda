package com.app.library.tools.components.utils;

import android.os.Build;

public class RomUtils {
    /** Huawei / Honor EMUI builds. */
    public static boolean isEmui() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor") || manufacturer.contains("huawei");
    }

    /** Xiaomi MIUI builds. */
    public static boolean isMiui() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi") || brand.contains("xiaomi") || brand.contains("redmi");
    }

    /** Meizu Flyme builds. */
    public static boolean isFlyme() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return display.contains("flyme") || manufacturer.contains("meizu");
    }

    /** ROMs with their own permission manager (MIUI, Flyme, EMUI). */
    public static boolean isSpecialRom() {
        return isMiui() || isFlyme() || isEmui();
    }
}
