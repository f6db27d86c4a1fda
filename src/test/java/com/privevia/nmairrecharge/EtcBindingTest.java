package com.privevia.nmairrecharge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import stubs.backend.Store;

public class EtcBindingTest extends SignedInTest {

    /** Binds the spare card by plate: look-up, SMS code, bind; the code typed decides. */
    private void bindByInput(boolean rightCode) throws Exception {
        Activity activity = launch(new Intent("com.app.features.etc.binding.open"));
        activity.findViewById(R.id.rl_input_vehicle_info_layout).performClick();
        waitFor("the plate form", () -> activity.findViewById(R.id.ed_vehicle_plate) != null);
        waitFor("the issuers", () -> activity.findViewById(R.id.tv_org_value).isEnabled());
        ((EditText) activity.findViewById(R.id.ed_vehicle_plate)).setText("A67890");
        activity.findViewById(R.id.btn_check_info).performClick();
        waitFor("step two", () -> activity.findViewById(R.id.btn_confirm_bind) != null);
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode(Store.SEED_TEL) != null);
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
        bindByInput(true);
        assertTrue(server.store.cardsOf(Store.SEED_TEL).contains(Store.SPARE_CARD));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        bindByInput(false);
        assertFalse(server.store.cardsOf(Store.SEED_TEL).contains(Store.SPARE_CARD));
    }
}
