package com.privevia.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * App log: each line goes to the registered {@link LogInfo} (or to logcat while the console log is on)
 * and, while the log file is open, to the day's file in the XLog directory.
 */
public class LogUtil
{
private static final String DEFAULT_TAG = "LogUtil";
private static LogInfo printer;
private static Writer writer;
private static File currentFile;

public static void logPrintInfo(LogInfo logInfo) { printer = logInfo; }

public static void d(Object msg) { log(LogLevel.DEBUG, DEFAULT_TAG, msg); }
public static void d(String tag, Object msg) { log(LogLevel.DEBUG, tag, msg); }
public static void i(Object msg) { log(LogLevel.INFO, DEFAULT_TAG, msg); }
public static void i(String tag, Object msg) { log(LogLevel.INFO, tag, msg); }
public static void w(Object msg) { log(LogLevel.WARN, DEFAULT_TAG, msg); }
public static void w(String tag, Object msg) { log(LogLevel.WARN, tag, msg); }
public static void e(Object msg) { log(LogLevel.ERROR, DEFAULT_TAG, msg); }
public static void e(String tag, Object msg) { log(LogLevel.ERROR, tag, msg); }

/** Logcat only, never the file. */
public static void androidLogI(String tag, String msg) { Log.i(String.valueOf(tag), String.valueOf(msg)); }

public static void log(LogLevel level, String tag, Object msg)
{
    String t = tag == null ? DEFAULT_TAG : tag;
    String m = String.valueOf(msg);
    if (printer != null) {
        printer.log(level, t, m);
    } else if (MarsXLogInit.getInstance().isConsoleLogOpen()) {
        Log.println(priority(level), t, m);
    }
    if (level == LogLevel.DEBUG && !MarsXLogInit.getInstance().isDebug()) return;
    write(level, t, m);
}

private static int priority(LogLevel level)
{
    switch (level) {
        case VERBOSE: return Log.VERBOSE;
        case DEBUG: return Log.DEBUG;
        case WARN: return Log.WARN;
        case ERROR: return Log.ERROR;
        default: return Log.INFO;
    }
}

static synchronized void open(MarsXLogInit init)
{
    appenderClose();
    if (!init.isXlogOpen() || init.getLogDir() == null) return;
    String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    currentFile = new File(init.getLogDir(), init.getLogFileNamePrefix() + "_" + day + ".xlog");
    try {
        writer = new FileWriter(currentFile, true);
    } catch (IOException e) {
        writer = null;
        Log.e(DEFAULT_TAG, "open log file failed", e);
    }
}

private static synchronized void write(LogLevel level, String tag, String msg)
{
    if (writer == null) return;
    try {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        writer.write(time + " " + level.name().charAt(0) + "/" + tag + ": " + msg + "\n");
    } catch (IOException e) {
        Log.e(DEFAULT_TAG, "write log failed", e);
    }
}

/** Writes buffered lines to the file (isSync is kept for callers; writing is always synchronous). */
public static synchronized void appenderFlush(boolean isSync)
{
    if (writer == null) return;
    try {
        writer.flush();
    } catch (IOException e) {
        Log.e(DEFAULT_TAG, "flush log failed", e);
    }
}

public static synchronized void appenderClose()
{
    if (writer == null) return;
    try {
        writer.close();
    } catch (IOException e) {
        Log.e(DEFAULT_TAG, "close log failed", e);
    }
    writer = null;
}

/** Zips every file of the log directory into the cache; null when there is no log file. */
public static File getAppAllLogFileZip(Context context)
{
    appenderFlush(true);
    File dir = context.getExternalFilesDir("XLog");
    if (dir == null) dir = new File(context.getFilesDir(), "XLog");
    File[] files = dir.listFiles();
    if (files == null || files.length == 0) return null;
    File zip = new File(context.getCacheDir(), "app_log_" + System.currentTimeMillis() + ".zip");
    byte[] buf = new byte[8192];
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
        for (File f : files) {
            if (!f.isFile()) continue;
            out.putNextEntry(new ZipEntry(f.getName()));
            try (InputStream in = new FileInputStream(f)) {
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            out.closeEntry();
        }
    } catch (IOException e) {
        Log.e(DEFAULT_TAG, "zip logs failed", e);
        return null;
    }
    return zip;
}
}
