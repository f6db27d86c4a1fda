package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.features.dependencies.WXEntryActivity;
import com.privevia.nmairrecharge.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The WeChat SDK's answers become the broadcasts the login and pay screens listen for. */
public class WeChatEntryTest extends AppTestBase {

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void loginAuthorisationIsBroadcastWithItsCode() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        activity.onResp(resp);
        Intent sent = lastBroadcast();
        assertEquals("com.privevia.broadcast.weixinloginauth", sent.getAction());
        assertEquals("auth-code-1", sent.getStringExtra("WXAuthCode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPaymentIsBroadcast() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        activity.onResp(resp);
        assertEquals("weipay.broadcast.cancel.action", lastBroadcast().getAction());
        assertTrue(activity.isFinishing());
    }
}
