package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    private Activity loginWith(String phone, String password) throws Exception {
        Activity activity = launch(new Intent("com.app.features.login.open"));
        ((EditText) activity.findViewById(R.id.ed_account)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.agreement_btn).performClick();
        idle();
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        Activity activity = loginWith("13800138000", "123456");
        ImageView eye = activity.findViewById(R.id.iv_pass_visible_gone);
        Drawable masked = eye.getDrawable();
        assertNotNull("the password eye shows before its first tap", masked);
        eye.performClick();
        assertNotSame("the eye turns once the password shows", masked, eye.getDrawable());
        waitFor("the home screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.app.features.index.open", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        Activity activity = loginWith("13800138000", "654321");
        Thread.sleep(500);
        idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
