package app.bluetooth.protocol

/**
 * Subclasses Exception so business errors can be carried through Rx error streams.
 */
sealed class ApiError : Exception() {
    // 业务异常
    data class ServerCallBackError(val errorStatus: String, val errorMessage: String) : ApiError()
    data class AuthorizationError(val errorStatus: String, val errorMessage: String) : ApiError()

}
