/*
 * Sorts a response into a success or an error stream by its code.
 */
package app.bluetooth.protocol

import com.app.library.remote.data.model.BaseModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * SUCCESS, APPLY_ALL_FAIL and APPLY_PART_FAIL emit the model unchanged. ERR_TOKEN_INVALID becomes
 * AuthorizationError, and every other code becomes ServerCallbackError. A value that is not a
 * BaseModel throws ClassCastException at the cast.
 */
val ResponseMapper: (Any) -> ObservableSource<Any> =
    { value: Any -> val t = value as BaseModel
        when {
            //接口成功状态码
            t.code == "SUCCESS" || t.code == "APPLY_ALL_FAIL" || t.code == "APPLY_PART_FAIL" -> Observable.just<Any>(t)
            "ERR_TOKEN_INVALID".equals(t.code) -> Observable.error<Any>(ApiError.AuthorizationError(t.code, t.msg))
            else -> Observable.error<Any>(ApiError.ServerCallbackError(t.code, t.msg))
        }
    }
