package com.privevia.nmairrecharge;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import app.preference.MmkvPreference;

/** The request pipeline's token branch: a session the server no longer knows clears the store and returns to login. */
public class SessionExpiryTest extends SignedInTestBase {

    @Test
    public void expiredTokenReturnsToLogin() throws Exception {
        MmkvPreference.getExitClearStore().store.putString("access_token", "expired");
        core.data.local.constants.CommonConstants.setTOKEN("expired");
        Activity activity = launch(new Intent("com.app.features.index.open"));
        ((ViewPager) activity.findViewById(R.id.vp_index_features)).setCurrentItem(1);
        waitFor("the login screen", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && "com.app.features.login.open".equals(next.getAction());
        });
        assertFalse(MmkvPreference.getExitClearStore().store.decodeBool("is_login", false));
    }
}
