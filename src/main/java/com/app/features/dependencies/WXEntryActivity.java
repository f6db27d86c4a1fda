/*
 * Drives WeChat OpenSDK login. launchWxLogin sends an auth request; the WeChat app later starts
 * this activity, and onCreate or onNewIntent hands the intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp. onResp turns login and mini-program results into broadcasts limited to
 * this app's package, then finishes. Other components receive the result by registering for those
 * action strings.
 */
package com.app.features.dependencies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.api.ApiConstants;
import app.wechat.sdk.open.api.factory.CrashReporter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.app.features.webview.R;
import com.blankj.utilcode.util.ToastUtils;
import com.privevia.log.LogUtil;

/**
 * Description:微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent depends on it already being set.
     */
    public IWXAPI wxApi;
    public static void launchWxLogin(Context context) {
        IWXAPI api = CrashReporter.createWxApi(context, ApiConstants.WX_APP_ID);
        // When the app is missing, the user gets a toast and no request is built or sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("请安装微信！");
            return;
        }
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "sampleapp";

        api.sendReq(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wxentry);
        this.wxApi = CrashReporter.createWxApi(this, ApiConstants.WX_APP_ID);
        Intent intent = this.getIntent();
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback
        // rather than the launching one.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.e(req.transaction + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("WXEntryActivity", new StringBuilder("WXEntryActivity onPayFinish, errCode = ").append(resp.errCode).append(",type=").append(resp.getType()).toString());
        Intent intent;
        // A type 19 response is cast to WXLaunchMiniProgram.Resp, and its extMsg is forwarded
        // under the extra "WXAuth_UID".
        if (resp.getType() == 19) {
            String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            LogUtil.i("唤起小程序后回调参数:extraData = " + extraData);
            intent = new Intent("com.privevia.broadcast.weixinauth");
            // setPackage restricts delivery to receivers inside this app.
            intent.setPackage(this.getPackageName());
            intent.putExtra("WXAuth_UID", extraData);
            this.sendBroadcast(intent);
            this.finish();
        }

        // A type 1 response is cast to SendAuth.Resp. For any type other than 19 or 1, nothing is
        // broadcast and the activity stays open.
        if (resp.getType() == 1) {
            intent = new Intent("com.privevia.broadcast.weixinloginauth");
            intent.setPackage(this.getPackageName());
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            intent.putExtra("WXAuthResult", authResp.errCode);
            // WXAuthResult is always sent, but WXAuthCode only when errCode is 0, so receivers
            // must check the result before reading the code.
            if (authResp.errCode == 0) {
                intent.putExtra("WXAuthCode", authResp.code);
            }

            this.sendBroadcast(intent);
            this.finish();
        }

    }


}
