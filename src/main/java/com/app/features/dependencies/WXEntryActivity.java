package com.app.features.dependencies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.api.ApiConstants;
import app.wechat.sdk.open.api.factory.CrashReporter;
import b.z.b.a.c.m;
import b.z.b.a.d.c;
import b.z.b.a.f.a;
import b.z.b.a.f.b_2;
import b.z.b.a.f.d;

import com.app.features.webview.R;
import com.blankj.utilcode.util.ToastUtils;
import com.privevia.log.LogUtil;

/**
 * Description:微信登录
 */
public class WXEntryActivity extends Activity implements b_2 {

    public a wxApi;
    /**
     * If api.c() is false this shows an install prompt and sends no request.
     */
    public static void launchWxLogin(Context context) {
        d api = (d) CrashReporter.createWxApi(context, ApiConstants.WX_APP_ID);
        if (!api.c()) {
            ToastUtils.showLong("请安装微信！");
            return;
        }
        c request = new c();
        request.c = "snsapi_userinfo";
        request.d = "sampleapp";

        api.f(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wxentry);
        // Both onCreate and onNewIntent pass the current intent with this activity as the
        // callback, so a reused instance still handles results.
        this.wxApi = CrashReporter.createWxApi(this, ApiConstants.WX_APP_ID);
        Intent intent = this.getIntent();
        ((d) wxApi).a(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery.
        this.setIntent(intent);
        ((d) wxApi).a(intent, this);
    }

    @Override
    public void a(b.z.b.a.b.a req) {
        LogUtil.e(req.a_4 + req.c());
    }

    @Override
    public void b(b.z.b.a.b.b_2 resp) {
        LogUtil.e("WXEntryActivity", new StringBuilder("WXEntryActivity onPayFinish, errCode = ").append(resp.a).append(",type=").append(resp.b()).toString());
        Intent intent;
        // Only types 19 and 1 finish the activity; any other type is only logged and the activity
        // stays open.
        if (resp.b() == 19) {
            String extraData = ((m) resp).b;
            LogUtil.i("唤起小程序后回调参数:extraData = " + extraData);
            // setPackage limits delivery to receivers in this app.
            intent = new Intent("com.privevia.broadcast.weixinauth");
            intent.setPackage(this.getPackageName());
            intent.putExtra("WXAuth_UID", extraData);
            this.sendBroadcast(intent);
            this.finish();
        }

        // WXAuthResult is always sent; WXAuthCode is added only when that result is 0.
        if (resp.b() == 1) {
            intent = new Intent("com.privevia.broadcast.weixinloginauth");
            intent.setPackage(this.getPackageName());
            b.z.b.a.d.d authResp = (b.z.b.a.d.d) resp;
            intent.putExtra("WXAuthResult", authResp.a);
            if (authResp.a == 0) {
                intent.putExtra("WXAuthCode", authResp.b);
            }

            this.sendBroadcast(intent);
            this.finish();
        }

    }


}
