// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served on Maven Central): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.SparseArray;

/** No push server is reached here: the SDK keeps its settings and the device alias (in its own preferences). */
public class JPushInterface {
    private static boolean debugMode;
    private static final SparseArray<BasicPushNotificationBuilder> builders = new SparseArray<>();

    public static void setDebugMode(boolean debug) { debugMode = debug; }

    public static void init(Context context) {}

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) { builders.put(id, builder); }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }

    /** The alias set last (JPush answers it through its receiver; here it is returned). */
    public static String getAlias(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }
}
