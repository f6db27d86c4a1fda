package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

public class PhoneLoginTest extends AppTestBase {

    /** A WeChat sign-in the backend knows no phone for goes on to phone binding with the SMS code the backend issued. */
    @Test
    public void unboundWechatSignInBindsAPhoneByCode() throws Exception {
        Activity activity = launch(new Intent("com.app.features.login.open"));
        activity.sendBroadcast(new Intent("com.privevia.broadcast.weixinloginauth").setPackage(context.getPackageName())
                .putExtra("WXAuthResult", 0).putExtra("WXAuthCode", "wx-code-1"));
        waitFor("the phone binding page", () -> activity.findViewById(R.id.ed_phone) != null);
        String phone = "13900139000";
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode(phone) != null);
        ((EditText) activity.findViewById(R.id.ed_code)).setText(server.store.lastCode(phone));
        activity.findViewById(R.id.btn_login).performClick();
        waitFor("the home screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.app.features.index.open", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
