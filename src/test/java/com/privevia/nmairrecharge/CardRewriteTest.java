package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** Card/OBU rewrite: the backend checks plate + colour and the SMS sheet opens for the card holder's phone. */
public class CardRewriteTest extends AppTestBase {

    @Test
    public void plateCheckOpensSmsSheetForCardPhone() throws Exception {
        Activity activity = launch(new Intent("com.app.features.card_rewrite"));
        ((EditText) activity.findViewById(R.id.et_vehicleplate)).setText("A12345");
        activity.findViewById(R.id.tv_vehicleplate_color).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        activity.findViewById(R.id.btn_check_info).performClick();
        waitFor("the SMS sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_value) != null);
        assertEquals(Store.SEED_TEL, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_value)).getText().toString());
    }
}
