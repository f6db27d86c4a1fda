package com.privevia.nmairrecharge.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * For screens laid out under a transparent status bar: moves a title view down by the status bar
 * height so its content is not covered.
 */
public class TitleBarUtil {

    public static void fitStatusBar(Activity activity, View titleView) {
        int statusBarHeight = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleView.setLayoutParams(lp);
        }
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }
}
