package app.core.bootstrap

import com.tencent.bugly.crashreport.BuglyLog
import com.privevia.log.LogInfo
import com.privevia.log.LogLevel

/**
 * Registered through LogUtil.logPrintInfo in initAfterPrivacy.
 */
object AndroidLogger : LogInfo {

    /**
     * Every level goes to Bugly's log (BuglyLog), which also prints to logcat in debug mode.
     */
    override fun log(logLevel: LogLevel, tag: String, log: String) {
        when(logLevel) {
            LogLevel.VERBOSE -> {
                BuglyLog.v(tag, log)
            }
            LogLevel.DEBUG -> {
                BuglyLog.d(tag, log)
            }
            LogLevel.INFO -> {
                BuglyLog.i(tag, log)
            }
            LogLevel.WARN -> {
                BuglyLog.w(tag, log)
            }
            LogLevel.ERROR -> {
                BuglyLog.e(tag, log)
            }
        }
    }
}
