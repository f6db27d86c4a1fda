/*
 * Sealed exception types that carry a status and a message. The getters return those two fields,
 * and the typealias lets callers write ServerCallbackError without the ApiError prefix.
 */
package app.bluetooth.protocol

sealed class ApiError(val status: String, val msg: String) : Exception(msg) {
    val errorStatus get() = status
    val errorMessage get() = msg

    // 业务异常
    class ServerCallbackError(status: String, msg: String) : ApiError(status, msg)
    class AuthorizationError(status: String, msg: String) : ApiError(status, msg)

}

typealias ServerCallbackError = ApiError.ServerCallbackError
