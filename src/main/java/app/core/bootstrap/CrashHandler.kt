/*
 * Crash hook handed to the crash report strategy in BaseApplication. On each crash it writes the
 * message and stack to LogUtil under the app's tag and flushes the appender, then returns the base
 * class's result unchanged.
 */
package app.core.bootstrap

import com.privevia.log.LogUtil
import com.tencent.bugly.BuglyStrategy

class CrashHandler(private val app: BaseApplication) : BuglyStrategy.a() {

    override fun onCrashHandleStart(crashType: Int, errorType: String, errorMessage: String, errorStack: String): Map<String, String>? {
        // Locking on this means the two hooks never log and flush at the same moment when crashes
        // arrive on several threads.
        synchronized(this) {
            LogUtil.e(app.logTag,
                "异常信息:errorMessage:" + errorMessage + "，errorStack:" + errorStack)
            LogUtil.appenderFlush(false)
            return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack)
        }
    }

    override fun onCrashHandleStart2GetExtraDatas(
        crashType: Int,
        errorType: String,
        errorMessage: String,
        errorStack: String
    ): ByteArray? {
        synchronized(this) {
            LogUtil.e(app.logTag,
                "异常信息:errorMessage:" + errorMessage + "，errorStack:" + errorStack)
            LogUtil.appenderFlush(false)
            return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack)
        }
    }
}
