package app.util

import androidx.lifecycle.MutableLiveData
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import org.apache.commons.lang3.exception.ExceptionUtils

/** Logs prefix and the stack trace of error under this tag. */
fun String?.printStackTraceBuilder(error: Throwable, prefix: String?) {
    LogUtil.i(this, StringBuilder().append(prefix).append(ExceptionUtils.getStackTrace(error)).toString())
}

/** Posts the list to observers wrapped in a one-shot Event (any thread). */
fun <T> MutableLiveData<Event<T>>.postDataListEvent(dataList: T) = postValue(Event(dataList))

object StackTraceUtils {
    @JvmStatic fun stackTraceToString(error: Throwable?): String = ExceptionUtils.getStackTrace(error)
    @JvmStatic fun getStackTrace(error: Throwable?): String = ExceptionUtils.getStackTrace(error)
}

object JsonUtils {
    @JvmStatic fun toJson(value: Any?): String = com.blankj.utilcode.util.GsonUtils.toJson(value)
    @JvmStatic fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T = com.blankj.utilcode.util.GsonUtils.fromJson(json, type)
}
