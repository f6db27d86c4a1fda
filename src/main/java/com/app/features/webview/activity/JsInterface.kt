/*
 * Bridges page JavaScript to native actions for an activity-hosted WebView. A page can start an
 * in-app payment from a JSON order, take a photo and get it back as a base64 data URL through a
 * page callback, hand a card order to another screen, or start a UnionPay payment from a prefixed
 * code. Methods marked @JavascriptInterface run on a WebView background thread. For that reason
 * the ones that touch views or start activities move to the UI thread first, through runOnUiThread
 * or webView.post. The payment order number and app id are written into shared ApiConstants
 * fields, so they outlive the call.
 */
package com.app.features.webview.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import app.api.ApiConstants
import app.preference.MmkvPreference
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import com.app.features.webview.AdvancedWebView
import com.app.features.webview.BaseJsInterface
import com.privevia.nmairrecharge.bean.WxPayBack
import com.app.library.tools.components.utils.GlideEngine
import com.app.library.tools.components.utils.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.FileInputStream
import java.io.IOException

import org.apache.commons.lang3.exception.ExceptionUtils

class JsInterface(
    webView: AdvancedWebView,
    fragmentActivity: FragmentActivity
) : BaseJsInterface(webView, fragmentActivity) {
    private val TAG: String = "JsInterface"
    /**
     * Set to false on every htmlCallJava call from the page.
     */
    private var needAlarm: Boolean = true
    /**
     * These are the class's own references to the constructor arguments. webView carries results
     * back to the page, and fragmentActivity hosts the payment SDK, the picture picker and
     * navigation.
     */
    private var webView: AdvancedWebView = webView
    private var fragmentActivity: FragmentActivity = fragmentActivity

    /**
     * The page passes a JSON string, which is parsed into WxPayBack. The order number and app id
     * are stored in ApiConstants before any check, so they are updated even when the payment
     * cannot start.
     */
    @JavascriptInterface
    fun WXpay(result: String) {
        LogUtil.i(TAG, "WXpay-result:$result")
        val wxPayBack = Gson().fromJson(result, WxPayBack::class.java) as WxPayBack
        ApiConstants.orderNo = wxPayBack.orderNo
        ApiConstants.appId = wxPayBack.appid
        LogUtil.d(TAG, "SERVERBACK:${wxPayBack.toString()}")
        LogUtil.d(TAG, "APP_ID:${ApiConstants.appId}")
        // A null or empty app id falls to the else branch, which shows a failure toast without
        // touching the SDK.
        if (ApiConstants.appId?.isNotEmpty() == true) {
            val appId: String? = ApiConstants.appId
            val wxapi = WXAPIFactory.createWXAPI(fragmentActivity, ApiConstants.appId, true)
            // The app id is registered with the SDK before the install check and before sendReq.
            wxapi.registerApp(appId)
            //检测是否安装微信
            val isPayAvailable: Boolean = wxapi.isWXAppInstalled
            // Returning here sends no request, and the toast asks the user to choose another
            // top-up method.
            if (!isPayAvailable) {
                ToastUtils.showLong("没有安装微信或版本过低，请换其它充值方式！")
                return
            }
            // Fields are copied one to one from the server response, except that packageValue
            // takes the response's extension field.
            val payReq = PayReq()
            payReq.appId = ApiConstants.appId
            payReq.partnerId = wxPayBack.partnerid
            payReq.prepayId = wxPayBack.prepayid
            payReq.packageValue = wxPayBack.extension
            payReq.nonceStr = wxPayBack.noncestr
            payReq.timeStamp = wxPayBack.timestamp
            payReq.sign = wxPayBack.sign
            // sendReq hands the request over and returns without the payment outcome.
            wxapi.sendReq(payReq)
        } else {
            ToastUtils.showLong("充值失败，请重试!")
        }
    }

    /**
     * Opens the camera for one photo. The image reaches the page asynchronously through
     * androidNotiCarmaSuccess, not as a return value.
     */
    @JavascriptInterface
    fun toCameraAlbum(cardNoType:Int) {
        RomUtils.isEmui()
        takeVehiclePicture()
    }

    private fun takeVehiclePicture() {
        // Captures exactly one image, lets the user crop it at full quality, then compresses it at
        // quality 80. 909 is the request code.
        PictureSelector.create(fragmentActivity)
            .openCamera(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .minSelectNum(1)
            .isCamera(true)
            .isEnableCrop(true)               // 是否裁剪
            .cutOutQuality(100)
            .isDragFrame(true)
            .isCompress(true)
            .minimumCompressSize(200)
            .compressQuality(80)
            .forResult(909, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    // Only the first item is read, which matches the single-selection setup. Its
                    // compressed path is used, so the page receives the compressed file.
                    val mImagePath = result[0].compressPath
                    Log.e("JsInterface", "onActivityResult: $mImagePath")
                    // Reading and encoding run inside webView.post, on the UI thread, where
                    // loadUrl has to be called.
                    webView.post {
                        // If the path is empty or reading fails, base64 stays empty and the page
                        // callback still fires with an empty string.
                        var base64 = ""
                        if (!TextUtils.isEmpty(mImagePath)) {
                            var `in`: FileInputStream? = null
                            try {
                                `in` = FileInputStream(mImagePath)
                                // The buffer is sized from available() and the bytes get a JPEG
                                // data-URL prefix. NO_WRAP keeps the encoding on one line, so it
                                // fits inside the single-quoted argument of the javascript: URL.
                                val bytes = ByteArray(`in`.available())
                                `in`.read(bytes)
                                base64 =
                                    "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
                            } catch (e: IOException) {
                                LogUtil.e("异常信息","错误信息打印："+ExceptionUtils.getStackTrace(e))
                            } finally {
                                // Close failures are caught on their own, so they are logged
                                // without replacing the already encoded result.
                                try {
                                    `in`?.close()
                                } catch (e: IOException) {
                                    LogUtil.e("异常信息","错误信息打印："+ExceptionUtils.getStackTrace(e))
                                }
                            }
                        }
                        Log.e("JsInterface", "run: " + base64.length)
                        // The page must define window.androidNotiCarmaSuccess, which receives the
                        // data URL as its only argument.
                        webView.loadUrl("javascript:window.androidNotiCarmaSuccess('$base64')")
                    }
                }

                // Cancelling the camera sends nothing to the page.
                override fun onCancel() {}
            })
    }

    @JavascriptInterface
    fun handleOrder(orderNo: String, instruction: String, amount: String, cardNo: String) {
        LogUtil.i(TAG, "HandleOrder: -orderNo:$orderNo-instruction:$instruction-amount:$amount-cardNo:$cardNo")
        // openCardRepair starts an activity, so the call moves to the UI thread. Note that its
        // argument order (amount, orderNo, cardNo) differs from this method's.
        fragmentActivity.runOnUiThread {
            openCardRepair(amount, orderNo, cardNo)
        }
    }

    @JavascriptInterface
    override fun htmlCallJava(usercode: String?) {
        fragmentActivity.runOnUiThread {
            needAlarm = false
            LogUtil.i(TAG, "htmlCallJava: $usercode")
            if (usercode?.startsWith("tnNo") == true) {
                val tnNo = usercode.substring(usercode.indexOf(":") + 1)
                try {
                    // Exceptions from the payment SDK are logged and swallowed, so the page
                    // receives no error signal.
                    com.unionpay.UPPayAssistEx.startPay(fragmentActivity, null, null, tnNo, "00")
                } catch (e: Exception) {
                    LogUtil.e("异常信息:" + ExceptionUtils.getStackTrace(e))
                }
            }else{
                super.htmlCallJava(usercode)
            }
        }
    }

    /**
     * Saves the three values under write_card_recharge_* keys in the getExitClearStore store. It
     * then sends an ACTION_VIEW intent limited by setPackage to this app, so only an activity in
     * this package can receive it. If none matches, startActivity throws before finish runs.
     */
    fun openCardRepair(money: String, orderNo: String, cardNo:String) {
        MmkvPreference.getExitClearStore().store.putString("write_card_recharge_money", money)
        MmkvPreference.getExitClearStore().store.putString("write_card_recharge_order", orderNo)
        MmkvPreference.getExitClearStore().store.putString("write_card_recharge_card_no", cardNo)
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.card.com/card/repair")
        ).setPackage(fragmentActivity.packageName).apply {
            fragmentActivity.startActivity(this)
            // finish runs after startActivity, so the current screen leaves the back stack once
            // the new one is launched.
            fragmentActivity.finish()
        }
    }
}
