// Stand-in for status-bar-compat (com.githang, not served on Maven Central): only the members this app calls.
package com.githang.statusbar;

import android.app.Activity;
import android.view.WindowManager;

/** Paints the activity's status bar. */
public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
