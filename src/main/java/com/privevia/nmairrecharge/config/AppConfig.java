package com.privevia.nmairrecharge.config;

/**
 * Process-wide settings and session times of the old app screens.
 */
public class AppConfig
{
/** Client key of this installation (generated once, kept in preferences). */
public static String clientKey;
/** App id and order number of the WeChat payment in progress. */
public static String wxAppId;
public static String wxOrderNo;
/** Times (ms) of the last H5 activity, of the last check, of the last touch and of the last APK download. */
public static long lastActiveTime;
public static long currentTime;
public static long lastTouchTime;
public static long lastDownloadTime;
}
