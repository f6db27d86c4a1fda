package app.bluetooth.protocol

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * Network failures become a ServerCallbackError with status "999", and anything else, including
 * AuthorizationError, passes through unchanged. SocketTimeoutException is not a SocketException,
 * so it needs its own branch.
 */
val ErrorMapper: (Throwable) -> @JvmSuppressWildcards ObservableSource<Any> =
    { value ->
        when (value) {
            is ApiError.ServerCallbackError -> Observable.error<Any>(value)
            is SocketException -> Observable.error<Any>(
                ApiError.ServerCallbackError(
                    "999",
                    "请求超时"
                )
            )
            is SocketTimeoutException -> Observable.error<Any>(
                ApiError.ServerCallbackError(
                    "999",
                    "请求超时"
                )
            )
            is HttpException,
            is TimeoutException ->
                Observable.error<Any>(
                    ApiError.ServerCallbackError(
                        "999",
                        "请求超时"
                    )
                )
            is UnknownHostException ->
                Observable.error<Any>(
                    ApiError.ServerCallbackError(
                        "999",
                        "请检测网络连接是否正常"
                    )
                )
            else -> // We had non-API error
                Observable.error<Any>(value)
        }
    }
