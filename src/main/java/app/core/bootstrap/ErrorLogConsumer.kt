/*
 * Handles errors passed to RxJava's global handler by logging each full stack trace as one error
 * line.
 */
package app.core.bootstrap

import com.privevia.log.LogUtil
import io.reactivex.functions.Consumer
import org.apache.commons.lang3.exception.ExceptionUtils

class ErrorLogConsumer(private val app: BaseApplication) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        LogUtil.e(
            app.logTag,
            "异常信息:" + ExceptionUtils.getStackTrace(t)
        )
    }
}
