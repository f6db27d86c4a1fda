// Stand-in for AutoLayout (com.zhy:autolayout, not served on Maven Central): only the members this app calls.
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.config.AutoLayoutConifg;

/** Scales a view's fixed width and height from the design size to the screen size. */
public class AutoUtils {
    public static void autoSize(View view) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        if (config.getDesignWidth() == 0) config.init(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        if (lp.width > 0) lp.width = lp.width * config.getScreenWidth() / config.getDesignWidth();
        if (lp.height > 0) lp.height = lp.height * config.getScreenHeight() / config.getDesignHeight();
        view.setLayoutParams(lp);
    }
}
