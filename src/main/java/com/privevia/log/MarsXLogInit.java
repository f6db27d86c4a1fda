package com.privevia.log;

import android.content.Context;

import java.io.File;

/**
 * Settings of the app log file (the XLog directory under the app's external files) and its opening.
 * Lines are written by {@link LogUtil}.
 */
public class MarsXLogInit
{
private static final MarsXLogInit INSTANCE = new MarsXLogInit();
private boolean xlogOpen = true;
private boolean debug;
private boolean consoleLogOpen;
private String pubKey = "";
private String logFileNamePrefix = "log";
private File logDir;

public static MarsXLogInit getInstance() { return INSTANCE; }

public MarsXLogInit setXlogOpenStatus(boolean open) { xlogOpen = open; return this; }
public MarsXLogInit setDebugStatus(boolean debug) { this.debug = debug; return this; }
public MarsXLogInit setConsoleLogOpen(boolean open) { consoleLogOpen = open; return this; }
/** Key the log files are meant to be encrypted with; kept with the settings. */
public MarsXLogInit setPUBKEY(String key) { pubKey = key == null ? "" : key; return this; }
public MarsXLogInit setLogFileNamePrefix(String prefix) { logFileNamePrefix = prefix == null ? "" : prefix; return this; }

public boolean isXlogOpen() { return xlogOpen; }
public boolean isDebug() { return debug; }
public boolean isConsoleLogOpen() { return consoleLogOpen; }
public String getPUBKEY() { return pubKey; }
public String getLogFileNamePrefix() { return logFileNamePrefix; }
public File getLogDir() { return logDir; }

/** Picks the log directory and (re)opens the file appender with the current settings. */
public void openXlog(Context context)
{
    if (context == null) return;
    File dir = context.getExternalFilesDir("XLog");
    if (dir == null) dir = new File(context.getFilesDir(), "XLog");
    dir.mkdirs();
    logDir = dir;
    LogUtil.open(this);
}
}
