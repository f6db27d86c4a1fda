package support.log

import app.util.logStackTraceBuilder

object LogUtils {
    /** Appends the stack trace of error to builder and logs it under tag. */
    @JvmStatic fun logStackTraceBuilder(error: Throwable, builder: StringBuilder, tag: String?) = error.logStackTraceBuilder(builder, tag)
}
