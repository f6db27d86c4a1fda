package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import org.junit.Test;

import app.preference.MmkvPreference;

public class SettingTest extends SignedInTestBase {

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/setting/view")));
        frames();
        View exit = activity.findViewById(R.id.btn_exit_login);
        exit.requestRectangleOnScreen(new Rect(0, 0, exit.getWidth(), exit.getHeight()), true);   // scrolled to, as a finger would
        frames();
        assertTrue("退出登录 has a height", exit.getHeight() > 0);
        tap(exit);
        waitFor("the login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.app.features.login.open", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(MmkvPreference.getExitClearStore().store.getBoolean("is_login", false));
    }
}
