package app.bluetooth.protocol

/**
 * Subclasses Exception so business errors can be carried through Rx error streams.
 */
sealed class ApiError(message: String? = null) : Exception(message) {
    // 业务异常
    data class ServerCallbackError(val status: String, val msg: String) : ApiError(msg) {
        val errorStatus get() = status
        val errorMessage get() = msg
    }
    data class AuthorizationError(val status: String, val msg: String) : ApiError(msg) {
        val errorStatus get() = status
        val errorMessage get() = msg
    }

}

typealias ServerCallbackError = ApiError.ServerCallbackError
