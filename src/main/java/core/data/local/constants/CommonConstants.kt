package core.data.local.constants

import app.api.ApiConstants

/** The signed-in user's token and srcUser, the device key and the FileProvider authority (kept in ApiConstants). */
object CommonConstants {
    @JvmStatic var TOKEN get() = ApiConstants.accessToken; set(v) { ApiConstants.accessToken = v }
    @JvmStatic var SRCUSER get() = ApiConstants.userId; set(v) { ApiConstants.userId = v }
    @JvmStatic val UUIQUEID get() = ApiConstants.clientKey
    @JvmStatic val FILE_PROVIDER_AUTHORITY get() = ApiConstants.fileProviderAuthority
}
