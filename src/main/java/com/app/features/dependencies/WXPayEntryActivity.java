/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onResp. onResp maps the result code to a string and posts it on
 * the "wxpay" channel from HintDialogs.getEventChannel before closing the activity.
 */
package com.app.features.dependencies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.hintdialog.HintDialogs;
import app.api.ApiConstants;
import app.wechat.sdk.open.api.factory.CrashReporter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.app.features.webview.R;
import com.privevia.log.LogUtil;

/**
 * Description:微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws when the
        // feature is added after the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_wei_pay_result);
        this.wxApi = CrashReporter.createWxApi(this, ApiConstants.WX_APP_ID);
        Intent intent = this.getIntent();
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the callback being handled.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("WXPayEntryActivity", new StringBuilder("onPayFinish, errCode = ").append(resp.errCode).append(",type=").append(resp.getType()).toString());
        // Only type 5 responses are handled: errCode 0 posts "success", -1 posts "fail" and -2
        // posts "cancel". Any other code or type posts nothing and leaves the activity open.
        if (resp.getType() == 5 && resp.errCode == 0) {
            HintDialogs.getEventChannel("wxpay").post("success");
            this.finish();
            this.finish();
        } else if (resp.getType() == 5 && resp.errCode == -1) {
            HintDialogs.getEventChannel("wxpay").post("fail");
            this.finish();
            this.finish();
        } else if (resp.getType() == 5 && resp.errCode == -2) {
            HintDialogs.getEventChannel("wxpay").post("cancel");
            this.finish();
            this.finish();
        }

    }
}
