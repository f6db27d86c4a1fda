package com.privevia.nmairrecharge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;

public class AccountBindTest extends SignedInTestBase {

    /** Settings -> account binding; WeChat's sign-in answer (the broadcast its entry activity sends) binds the account. */
    @Test
    public void wechatAnswerBindsTheAccount() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/setting/view")));
        activity.findViewById(R.id.rl_account_bind).performClick();
        waitFor("the binding page", () -> activity.findViewById(R.id.tv_bind_wechat) != null);
        activity.sendBroadcast(new Intent("com.privevia.broadcast.weixinloginauth").setPackage(context.getPackageName())
                .putExtra("WXAuthResult", 0).putExtra("WXAuthCode", "wx-code-7"));
        waitFor("WeChat shown as bound", () -> activity.findViewById(R.id.tv_unbind_wechat).getVisibility() == View.VISIBLE);
    }
}
