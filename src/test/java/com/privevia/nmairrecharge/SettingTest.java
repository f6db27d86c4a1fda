package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import app.preference.MmkvPreference;

public class SettingTest extends SignedInTestBase {

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/setting/view")));
        activity.findViewById(R.id.btn_exit_login).performClick();
        waitFor("the login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.app.features.login.open", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(MmkvPreference.getExitClearStore().store.getBoolean("is_login", false));
    }
}
