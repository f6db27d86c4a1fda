package app.pay

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat OpenSDK API object for a payment (WXAPIFactory.createWXAPI with the signature check flag). */
object WeChatPayHelper {
    @JvmStatic fun createApi(context: Context, appId: String?, checkSignature: Boolean): IWXAPI =
        WXAPIFactory.createWXAPI(context, appId, checkSignature)
}
