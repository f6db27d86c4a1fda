package app.core.bootstrap

import com.privevia.log.LogUtil

class CrashHandler(private val app: BaseApplication) : b.z.a.e.a() {

    /**
     * Both callbacks lock this handler, so concurrent crash reports log and flush one at a time.
     */
    override fun a(crashType: Int, errorType: String, errorMessage: String, errorStack: String): Map<String, String>? {
        synchronized(this) {
            LogUtil.e(app.logTag,
                "异常信息:errorMessage:" + errorMessage + "，errorStack:" + errorStack)
            // Pending log output is flushed before control returns to the superclass.
            LogUtil.appenderFlush(false)
            return super.a(crashType, errorType, errorMessage, errorStack)
        }
    }

    override fun b(
        crashType: Int,
        errorType: String,
        errorMessage: String,
        errorStack: String
    ): ByteArray? {
        synchronized(this) {
            LogUtil.e(app.logTag,
                "异常信息:errorMessage:" + errorMessage + "，errorStack:" + errorStack)
            LogUtil.appenderFlush(false)
            return super.b(crashType, errorType, errorMessage, errorStack)
        }
    }
}
