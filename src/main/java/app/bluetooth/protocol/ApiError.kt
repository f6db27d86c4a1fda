package app.bluetooth.protocol

/**
 * Subclasses Exception so business errors can be carried through Rx error streams.
 */
sealed class ApiError : Exception() {
    // 业务异常
    data class ServerCallbackError(val errorStatus: String, val errorMessage: String) : ApiError()
    data class AuthorizationError(val errorStatus: String, val errorMessage: String) : ApiError()

}

typealias ServerCallbackError = ApiError.ServerCallbackError
