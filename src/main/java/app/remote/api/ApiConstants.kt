package app.remote.api

/**
 * Process-wide request values: app identity (set by AppApplication), the device client key and the
 * signed-in user's srcUser/token (set by BaseApplication from MMKV and by the login consumers), and
 * the ids answered by the payment calls. The upper-case names are what some callers pass for the
 * same values (the srcUser/clientKey/userId parameter of the request they build).
 */
object ApiConstants {
    @JvmField var packageName: String? = null
    @JvmField var fileProviderAuthority: String? = null
    @JvmField var appVersion: String? = null
    @JvmField var appChannel: String? = null
    /** Prefix of the MMKV store ids. */
    @JvmField var keyPrefix: String = ""

    /** Device key generated once and kept in the perpetual store ("client_key"). */
    @JvmField var clientKey: String? = null
    /** srcUser of the signed-in user (exit-clear store key "0"). */
    @JvmField var userId: String? = null
    /** Token of the signed-in user (exit-clear store key "access_token"). */
    @JvmField var accessToken: String? = null
    @JvmField var loginData: Any? = null

    /** WeChat app ids: WX_APP_ID registers the app; wxAppId/appId come with a payment order. */
    @JvmField var WX_APP_ID: String? = null
    @JvmField var wxAppId: String? = null
    @JvmField var appId: String? = null
    @JvmField var orderNo: String? = null
    @JvmField var payOrderNo: String? = null

    var FILE_PROVIDER_AUTHORITY get() = fileProviderAuthority; set(v) { fileProviderAuthority = v }
    var token get() = accessToken; set(v) { accessToken = v }
    var srcUser get() = userId; set(v) { userId = v }
    val userToken get() = userId
    val TOKEN get() = userId
    val REQUEST_CHANNEL get() = userId
    val COMPLAIN_QUERY get() = userId
    val UNBIND_CARDTYPE get() = userId
    val obuActiveType get() = userId
    val API_PREFIX get() = userId
    val moduleName get() = userId
    val accountParam get() = userId
    val TRANSFER_AMOUNT_PARAM get() = userId
    val STATION_LIST get() = clientKey
}
