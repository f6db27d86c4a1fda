package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

public class EtcBindingTest extends SignedInTest {

    /** Binds a spare card by plate and plate colour: look-up, SMS code, bind; the code typed decides. */
    private void bindByInput(String plate, String colour, boolean rightCode) throws Exception {
        Activity activity = launch(new Intent("com.app.features.etc.binding.open"));
        activity.findViewById(R.id.rl_input_vehicle_info_layout).performClick();
        waitFor("the plate form", () -> activity.findViewById(R.id.ed_vehicle_plate) != null);
        waitFor("the issuers", () -> activity.findViewById(R.id.tv_org_value).isEnabled());
        assertTrue(((CompoundButton) activity.findViewById(R.id.check_agree_protocol)).isChecked());   // as the code counts it
        activity.findViewById(R.id.tv_org_value).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();   // the first issuer
        activity.findViewById(R.id.tv_protocol).performClick();   // the agreement page, and back
        waitFor("the agreement page", () -> activity.findViewById(R.id.ed_vehicle_plate) == null);
        activity.onBackPressed();
        waitFor("the plate form again", () -> activity.findViewById(R.id.ed_vehicle_plate) != null);
        assertEquals("内蒙古ETC", ((TextView) activity.findViewById(R.id.tv_org_value)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_vehicle_plate)).setText(plate);
        activity.findViewById(R.id.tv_vehicle_plate_color).performClick();
        idle();
        WheelView<String> colours = ShadowDialog.getLatestDialog().findViewById(R.id.wv_selector);
        colours.setSelectedItemPosition(colours.getData().indexOf(colour));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(colour, ((TextView) activity.findViewById(R.id.tv_vehicle_plate_color)).getText().toString());
        activity.findViewById(R.id.btn_check_info).performClick();
        waitFor("step two", () -> activity.findViewById(R.id.btn_confirm_bind) != null);
        assertEquals(colour, ((TextView) activity.findViewById(R.id.tv_vehicle_plate_color_value)).getText().toString());
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode(Store.SEED_TEL) != null);
        waitFor("the countdown", () -> ((TextView) activity.findViewById(R.id.btn_get_code)).getText().toString().matches("1[01]\\d秒后重新获取"));
        String code = server.store.lastCode(Store.SEED_TEL);
        ((EditText) activity.findViewById(R.id.ed_check_value)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        Thread.sleep(300);
        idle();
        activity.findViewById(R.id.btn_confirm_bind).performClick();
        Thread.sleep(1000);
        idle();
    }

    @Test
    public void bindByInputAddsTheCard() throws Exception {
        bindByInput("A13579", "红色", true);   // the red-plated spare card
        assertTrue(server.store.cardsOf(Store.SEED_TEL).contains("2201230000000004"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        bindByInput("A67890", "蓝色", false);
        assertFalse(server.store.cardsOf(Store.SEED_TEL).contains(Store.SPARE_CARD));
    }
}
