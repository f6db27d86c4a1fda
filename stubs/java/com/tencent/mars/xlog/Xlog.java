// Stand-in for Mars xlog (com.tencent.mars:mars-xlog, native, not served on Maven Central): the members the com.privevia.log wrapper needs; writes plain text files.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends log lines to logDir/prefix_yyyyMMdd.xlog (plain text: there is no native encrypting appender here). */
public class Xlog {
    public static final int LEVEL_VERBOSE = 0, LEVEL_DEBUG = 1, LEVEL_INFO = 2, LEVEL_WARNING = 3, LEVEL_ERROR = 4, LEVEL_NONE = 6;
    public static final int AppednerModeAsync = 0, AppednerModeSync = 1;
    private static Writer writer;
    private static int level = LEVEL_INFO;

    public static synchronized void open(boolean isLoadLib, int logLevel, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        close();
        level = logLevel;
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    static synchronized void write(int logLevel, String tag, String msg) {
        if (writer == null || logLevel < level) return;
        try {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + "VDIWE".charAt(Math.min(logLevel, 4)) + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    public static synchronized void flush() {
        try {
            if (writer != null) writer.flush();
        } catch (IOException ignored) {
        }
    }

    public static synchronized void close() {
        try {
            if (writer != null) writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
    }
}
