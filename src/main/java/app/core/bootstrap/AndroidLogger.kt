package app.core.bootstrap

import android.util.Log
import b.z.a.d
import b.z.a.f.t0
import com.privevia.log.LogInfo
import com.privevia.log.LogLevel

/**
 * Registered through LogUtil.logPrintInfo in initAfterPrivacy.
 */
object AndroidLogger : LogInfo {

    /**
     * Every level always reaches t0.c with its one-letter code; logcat gets the message only while
     * d.c is true.
     */
    override fun log(logLevel: LogLevel, tag: String, log: String) {
        when(logLevel) {
            LogLevel.VERBOSE -> {
                if (d.c) {
                    Log.v(tag, log)
                }
                t0.c("V", tag, log)
            }
            LogLevel.DEBUG -> {
                if (d.c) {
                    Log.d(tag, log)
                }
                t0.c("D", tag, log)
            }
            LogLevel.INFO -> {
                if (d.c) {
                    Log.i(tag, log)
                }
                t0.c("I", tag, log)
            }
            LogLevel.WARN -> {
                if (d.c) {
                    Log.w(tag, log)
                }
                t0.c("W", tag, log)
            }
            LogLevel.ERROR -> {
                if (d.c) {
                    Log.e(tag, log)
                }
                t0.c("E", tag, log)
            }
        }
    }
}
