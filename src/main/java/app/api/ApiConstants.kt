package app.api

/**
 * Session and app settings shared by the requests: the user id sent as `srcUser`, the access
 * token, the client key, WeChat app ids and pay order numbers. The app fills them at start
 * (BaseApplication, AppApplication) and on login / pay; the aliases below are the names the
 * request sites use for the same values.
 */
object ApiConstants {
    @JvmField var packageName: String = ""
    @JvmField var fileProviderAuthority: String = ""
    @JvmField var appVersion: String = ""
    @JvmField var appChannel: String = "app"
    @JvmField var clientKey: String? = null
    @JvmField var accessToken: String? = null
    @JvmField var userId: String? = null
    @JvmField var loginData: Any? = null
    @JvmField var orderNo: String? = null
    @JvmField var payOrderNo: String? = null
    @JvmField var appId: String? = null
    /** The app's WeChat app id (a setting; empty until configured). */
    @JvmField var WX_APP_ID: String = ""
    /** The WeChat app id of the pending payment; starts as the app's own. */
    @JvmField var wxAppId: String = WX_APP_ID

    /** Prefix of the MMKV store ids. */
    @JvmStatic val keyPrefix: String get() = packageName

    /** Access token: login / web pages. */
    @JvmStatic var token: String?
        get() = accessToken
        set(value) { accessToken = value }

    /** The logged-in user's id, sent as the `srcUser` / `userId` request field. */
    @JvmStatic var srcUser: String?
        get() = userId
        set(value) { userId = value }
    @JvmStatic val userToken: String? get() = userId
    @JvmStatic val TOKEN: String? get() = userId
    @JvmStatic val COMPLAIN_QUERY: String? get() = userId
    @JvmStatic val API_PREFIX: String? get() = userId
    @JvmStatic val UNBIND_CARDTYPE: String? get() = userId
    @JvmStatic val REQUEST_CHANNEL: String? get() = userId
    @JvmStatic val obuActiveType: String? get() = userId
    @JvmStatic val moduleName: String? get() = userId
    @JvmStatic val accountParam: String? get() = userId
    @JvmStatic val TRANSFER_AMOUNT_PARAM: String? get() = userId

    /** The station list request sends the client key. */
    @JvmStatic val STATION_LIST: String? get() = clientKey
    @JvmStatic val FILE_PROVIDER_AUTHORITY: String get() = fileProviderAuthority
}
