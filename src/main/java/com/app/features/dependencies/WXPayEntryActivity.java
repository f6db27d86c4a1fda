package com.app.features.dependencies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.hintdialog.HintDialogs;
import app.api.ApiConstants;
import app.wechat.sdk.open.api.factory.CrashReporter;
import b.z.b.a.f.a;
import b.z.b.a.f.b_2;
import b.z.b.a.f.d;

import com.app.features.webview.R;
import com.privevia.log.LogUtil;

/**
 * Description:微信支付
 */
public class WXPayEntryActivity extends Activity implements b_2 {
    public a wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_wei_pay_result);
        // Results arrive through the callback here and in onNewIntent, so a reused instance still
        // reports them.
        this.wxApi = CrashReporter.createWxApi(this, ApiConstants.WX_APP_ID);
        Intent intent = this.getIntent();
        ((d) wxApi).a(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        ((d) wxApi).a(intent, this);
    }

    @Override
    public void a(b.z.b.a.b.a req) {
    }

    @Override
    public void b(b.z.b.a.b.b_2 resp) {
        LogUtil.d("WXPayEntryActivity", new StringBuilder("onPayFinish, errCode = ").append(resp.a).append(",type=").append(resp.b()).toString());
        // Only type 5 with code 0, -1 or -2 posts success, fail or cancel to the "wxpay" channel
        // and finishes; any other type or code is only logged and the activity stays open.
        if (resp.b() == 5 && resp.a == 0) {
            HintDialogs.getEventChannel("wxpay").post("success");
            this.finish();
            this.finish();
        } else if (resp.b() == 5 && resp.a == -1) {
            HintDialogs.getEventChannel("wxpay").post("fail");
            this.finish();
            this.finish();
        } else if (resp.b() == 5 && resp.a == -2) {
            HintDialogs.getEventChannel("wxpay").post("cancel");
            this.finish();
            this.finish();
        }

    }
}
