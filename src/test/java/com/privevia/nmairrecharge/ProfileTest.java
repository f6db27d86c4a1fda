package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class ProfileTest extends SignedInTest {

    private static String gender(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_gender_hint)).getText().toString();
    }

    private static String age(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_age_hint)).getText().toString();
    }

    /** Uploads a tall 40 by 120 avatar to the backend as the signed-in user, then opens the profile, which loads it from there. */
    private Activity openWithTallAvatar() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"tall.png\"\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        ImageIO.write(new java.awt.image.BufferedImage(40, 120, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", body);
        body.write("\r\n--b--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        post("user/upload", "multipart/form-data; boundary=b", body.toByteArray());
        Activity activity = launch(new Intent("com.app.features.mine.operation.open"));
        waitFor("the stored avatar", () -> {   // taller than wide: not the square placeholder
            Drawable d = ((ImageView) activity.findViewById(R.id.iv_user_icon)).getDrawable();
            return d != null && d.getIntrinsicHeight() > d.getIntrinsicWidth();
        });
        return activity;
    }

    @Test
    public void genderChangeIsSavedAtTheBackend() throws Exception {
        Activity activity = openWithTallAvatar();
        String male = activity.getString(R.string.tv_male), female = activity.getString(R.string.tv_female);
        waitFor("the profile", () -> male.equals(gender(activity)));
        frames();
        for (int row : new int[] {R.id.tv_gender_hint, R.id.tv_phone_model_hint, R.id.tv_setting_icon})
            assertTrue("row " + activity.getResources().getResourceEntryName(row) + " has a height", activity.findViewById(row).getHeight() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_phone_model_hint)).getText().toString().contains("版本"));
        assertEquals("头像", ((TextView) activity.findViewById(R.id.tv_setting_icon)).getText().toString());
        tap(activity.findViewById(R.id.tv_gender_hint));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the gender picker opens", sheet != null && sheet.isShowing());
        assertEquals(Arrays.asList(female, male), ((WheelView<?>) sheet.findViewById(R.id.wv_selector)).getData());
        sheet.findViewById(R.id.tv_confirm).performClick();   // the wheel opens on 女
        String seeded = age(activity);
        activity.findViewById(R.id.tv_age_hint).performClick();
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View picker = decor.getChildAt(decor.getChildCount() - 1);   // shown over the activity's content
        picker.findViewById(R.id.tv_confirm).performClick();   // the year and month wheels open on today
        assertNull("the age picker closes", picker.getParent());
        String age = age(activity);
        assertNotEquals(seeded, age);
        activity.findViewById(R.id.btn_save).performClick();
        Thread.sleep(500);
        idle();
        Activity again = launch(new Intent("com.app.features.mine.operation.open"));
        waitFor("the saved profile", () -> female.equals(gender(again)));
        assertEquals(female, gender(again));
        assertEquals(age, age(again));
    }

    /** Whether the view shows the picked 2:1 picture (the placeholder avatar is square). */
    private static boolean showsPicked(ImageView view) {
        Drawable d = view.getDrawable();
        return d != null && Math.abs(d.getIntrinsicWidth() - 2 * d.getIntrinsicHeight()) <= 1;
    }

    @Test
    public void avatarSetHereShowsOnTheMineTab() throws Exception {
        Activity activity = openWithTallAvatar();
        waitFor("the profile", () -> !gender(activity).isEmpty());
        File picture = new File(context.getCacheDir(), "avatar.png");
        ImageIO.write(new java.awt.image.BufferedImage(120, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        frames();
        tap(activity.findViewById(R.id.tv_setting_icon));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertTrue("the avatar picker opens", gallery != null && PictureSelectorActivity.class.getName().equals(gallery.getComponent().getClassName()));
        pick(activity.findViewById(R.id.tv_setting_icon), picture);
        waitFor("the new avatar on the profile", () -> showsPicked(activity.findViewById(R.id.iv_user_icon)));
        Activity home = launch(new Intent("com.app.features.index.open"));
        home.findViewById(R.id.mine_fragment).performClick();
        waitFor("the new avatar on the mine tab", () -> home.findViewById(R.id.iv_user_logo) != null
                && showsPicked(home.findViewById(R.id.iv_user_logo)));
    }

    @Test
    public void mineTabOpensBeforeAPhoneNumberIsStored() throws Exception {
        app.preference.MmkvPreference.getExitClearStore().store.removeValueForKey("account_tel");
        Activity home = launch(new Intent("com.app.features.index.open"));
        home.findViewById(R.id.mine_fragment).performClick();
        waitFor("the number on the mine tab", () -> home.findViewById(R.id.tv_account) != null);
        assertEquals("", ((TextView) home.findViewById(R.id.tv_account)).getText().toString());
    }
}
