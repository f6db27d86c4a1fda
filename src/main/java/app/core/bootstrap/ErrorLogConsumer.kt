package app.core.bootstrap

import com.privevia.log.LogUtil
import k4.a.x.d
import q4.a.a.a.c.a

/**
 * Assigned in initAfterPrivacy; every throwable it receives is logged at error level.
 */
class ErrorLogConsumer(private val app: BaseApplication) : d<Throwable> {

    override fun accept(t: Throwable?) {
        LogUtil.e(
            app.logTag,
            "异常信息:" + a.a(t)
        )
    }
}
