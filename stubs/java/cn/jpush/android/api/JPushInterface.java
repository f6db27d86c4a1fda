// Stand-in for JPush (cn.jiguang.sdk:jpush): not served on Maven Central; only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps the push alias of this device locally (there is no push server here). */
public class JPushInterface
{
private static final String PREFS = "jpush_stand_in";

public static void setAlias(Context context, int sequence, String alias)
{
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).putInt("sequence", sequence).apply();
}

public static void deleteAlias(Context context, int sequence)
{
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").putInt("sequence", sequence).apply();
}

/** Alias set last, or null. */
public static String getAlias(Context context)
{
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("alias", null);
}
}
