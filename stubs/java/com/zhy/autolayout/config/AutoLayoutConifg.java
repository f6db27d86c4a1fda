// Stand-in for AutoLayout (com.zhy:autolayout, not served on Maven Central): only the members this app calls.
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/** The design size (manifest meta-data design_width/design_height, else the screen) and the screen size to scale to. */
public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();
    private boolean useDeviceSize;
    private int designWidth, designHeight, screenWidth, screenHeight;

    public static AutoLayoutConifg getInstance() { return INSTANCE; }

    public void useDeviceSize() { useDeviceSize = true; }

    public void init(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        screenWidth = m.widthPixels;
        screenHeight = m.heightPixels;
        designWidth = screenWidth;
        designHeight = screenHeight;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.containsKey("design_width")) {
                designWidth = meta.getInt("design_width");
                designHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public boolean isUseDeviceSize() { return useDeviceSize; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    public int getDesignWidth() { return designWidth; }
    public int getDesignHeight() { return designHeight; }
}
