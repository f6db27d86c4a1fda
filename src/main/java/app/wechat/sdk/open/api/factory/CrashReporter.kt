package app.wechat.sdk.open.api.factory

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Creates the WeChat OpenSDK API object for an app id (WXAPIFactory.createWXAPI). */
object CrashReporter {
    @JvmStatic fun createWxApi(context: Context, appId: String?): IWXAPI = WXAPIFactory.createWXAPI(context, appId)
    @JvmStatic fun getWxApi(context: Context, appId: String?): IWXAPI = WXAPIFactory.createWXAPI(context, appId)
}
