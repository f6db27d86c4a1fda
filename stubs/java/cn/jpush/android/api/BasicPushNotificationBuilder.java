// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served on Maven Central): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** How a pushed notification looks: icon, flags and defaults. */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable, notificationFlags, notificationDefaults;
    public final Context context;

    public BasicPushNotificationBuilder(Context context) { this.context = context; }
}
