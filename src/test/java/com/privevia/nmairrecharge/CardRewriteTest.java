package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.features.obu.active.CardReWriteActivity;

import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import stubs.device.SimulatedBox;

/** Card/OBU rewrite: the backend checks plate + colour, the SMS sheet opens for the card holder's phone, the code opens the OBU connect page. */
public class CardRewriteTest extends AppTestBase {

    @Test
    public void plateAndSmsCodeOpenObuConnect() throws Exception {
        SimulatedBox.install(context);
        org.robolectric.Shadows.shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(true);
        CardReWriteActivity activity = (CardReWriteActivity) launch(new Intent("com.app.features.card_rewrite"));
        ((EditText) activity.findViewById(R.id.et_vehicleplate)).setText("A12345");
        activity.findViewById(R.id.tv_vehicleplate_color).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        activity.findViewById(R.id.btn_check_info).performClick();
        waitFor("the SMS sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_value) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        assertEquals(Store.SEED_TEL, ((TextView) sms.findViewById(R.id.tv_phone_value)).getText().toString());
        sms.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode(Store.SEED_TEL) != null);
        ((EditText) sms.findViewById(R.id.tv_check_value)).setText(server.store.lastCode(Store.SEED_TEL));
        sms.findViewById(R.id.btn_apply_determine).performClick();
        waitFor("the rewrite connect page", () -> activity.navController.getCurrentDestination().getId() == R.id.rewriteObuConnectFragment);
    }

    @Test
    public void reopenedColourSheetKeepsTheChosenGreen() throws Exception {
        CardReWriteActivity activity = (CardReWriteActivity) launch(new Intent("com.app.features.card_rewrite"));
        activity.findViewById(R.id.tv_vehicleplate_color).performClick();
        idle();
        Dialog colours = ShadowDialog.getLatestDialog();
        ((WheelView<?>) colours.findViewById(R.id.wv_selector)).setSelectedItemPosition(8);   // 绿色, code 11
        colours.findViewById(R.id.tv_confirm).performClick();
        idle();
        Thread.sleep(1100);   // the colour field takes one click a second
        activity.findViewById(R.id.tv_vehicleplate_color).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();   // reopened on code 11, confirmed as is
        idle();
        assertEquals("绿色", ((TextView) activity.findViewById(R.id.tv_vehicleplate_color)).getText().toString());
    }
}
