package com.privevia.nmairrecharge;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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

    /** The screen turned on the binding page: WeChat's answer shows its wait on the screen in front, not the closed one. */
    @Test
    public void wechatAnswerAfterTurningWaitsOnTheNewScreen() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/setting/view")));
        activity.findViewById(R.id.rl_account_bind).performClick();
        waitFor("the binding page", () -> activity.findViewById(R.id.tv_bind_wechat) != null);
        activity.recreate();
        idle();
        int shown = ShadowDialog.getShownDialogs().size();
        context.sendBroadcast(new Intent("com.privevia.broadcast.weixinloginauth").setPackage(context.getPackageName())
                .putExtra("WXAuthResult", 0).putExtra("WXAuthCode", "wx-code-8"));
        waitFor("the bind's wait", () -> ShadowDialog.getShownDialogs().size() > shown);
        MaterialDialog wait = (MaterialDialog) ShadowDialog.getShownDialogs().get(shown);
        assertFalse("the wait is on the closed screen", ((Activity) wait.getWindowContext()).isDestroyed());
    }
}
