// Stand-in for Umeng analytics' MobclickAgent: the served jar fails bytecode verification on the JVM, and analytics
// services are not rebuilt here. Only the members this app calls; page visits are reported nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
