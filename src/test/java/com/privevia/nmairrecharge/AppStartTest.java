package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (also the README's start command): the manifest's launcher comes up with the backend stand-in running,
 * shows the privacy consent; once agreed, the first open goes on to the guide, whose start button opens the home;
 * the next start reads the stored consent and does not ask again.
 * Prints what is on screen.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherAsksConsentThenShowsTheGuide() throws Exception {
        shadowOf((Application) context).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("a launcher activity in the manifest", launch);
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        idle();
        System.out.println(ScreenDump.of(activity));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy consent dialog", consent);
        consent.findViewById(R.id.argee_btn).performClick();
        waitFor("the guide", () -> activity.findViewById(R.id.btn_start) != null
                || shadowOf(activity).peekNextStartedActivity() != null);
        System.out.println(ScreenDump.of(activity));
        activity.findViewById(R.id.btn_start).performClick();
        waitFor("the home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.app.features.index.open", shadowOf(activity).getNextStartedActivity().getAction());
        Activity next = Robolectric.buildActivity(type, launch).setup().get();
        waitFor("the next start to go on", () -> shadowOf(next).peekNextStartedActivity() != null
                || next.findViewById(R.id.btn_start) != null);
        assertSame("the agreed consent is not asked again", consent, ShadowDialog.getLatestDialog());
    }
}
