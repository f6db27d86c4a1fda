package app.bluetooth.protocol

import app.util.CommonUtils

/*全局异常日志输出*/
val GlobalErrorLogger: (Throwable) -> Unit =
    { error ->
        when (error) {
            is ApiError.ServerCallbackError ->
                CommonUtils.logInfoWithException(
                    "服务器返回错误:", error, "GlobalErrorProcessor"
                )
            else ->
                CommonUtils.logInfoWithException(
                    "其它异常:", error, "GlobalErrorProcessor"
                )
        }
    }
