// Stand-in for Mars xlog (com.tencent.mars:mars-xlog, native, not served on Maven Central): the members the com.privevia.log wrapper needs; writes plain text files.
package com.tencent.mars.xlog;

/** Logs to the opened Xlog file and, when the console is open, to android.util.Log. */
public class Log {
    private static boolean console = true;

    public static void setConsoleLogOpen(boolean open) { console = open; }

    private static void log(int level, String tag, String msg) {
        Xlog.write(level, tag, msg);
        if (console) android.util.Log.println(android.util.Log.VERBOSE + level, tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) { log(Xlog.LEVEL_VERBOSE, tag, msg); }
    public static void d(String tag, String msg) { log(Xlog.LEVEL_DEBUG, tag, msg); }
    public static void i(String tag, String msg) { log(Xlog.LEVEL_INFO, tag, msg); }
    public static void w(String tag, String msg) { log(Xlog.LEVEL_WARNING, tag, msg); }
    public static void e(String tag, String msg) { log(Xlog.LEVEL_ERROR, tag, msg); }

    public static void appenderFlush(boolean isSync) { Xlog.flush(); }

    public static void appenderClose() { Xlog.close(); }
}
