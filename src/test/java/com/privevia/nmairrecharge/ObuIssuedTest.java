package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.features.obu.active.ObuIssuedActivity;

import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** Issue and activate: the plate finds the order waiting on the backend, the SMS code is verified, the photo page opens. */
public class ObuIssuedTest extends AppTestBase {

    /** The fill-in page with a plate (blue) looked up: the SMS sheet it opens. */
    private Dialog lookUp(ObuIssuedActivity activity, String plate) throws Exception {
        activity.findViewById(R.id.tv_issued_prompt_confirm).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_vehicleplate)).setText(plate);
        activity.findViewById(R.id.tv_vehicleplate_color).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        activity.findViewById(R.id.btn_check_info).performClick();
        waitFor("the SMS sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_code) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void activatedPlateMovesOnToDropReactivation() throws Exception {
        ObuIssuedActivity activity = (ObuIssuedActivity) launch(new Intent("com.app.features.obu.active.issued"));
        Dialog sms = lookUp(activity, "A12345");   // the seeded order, activated
        assertEquals(Store.SEED_TEL, ((TextView) sms.findViewById(R.id.tv_phone_value)).getText().toString());   // unmasked: the drop re-activation sheet
        assertEquals("蓝色", ((TextView) activity.findViewById(R.id.tv_vehicleplate_color)).getText().toString());   // the colour's name, not its code
        activity.findViewById(R.id.tv_transact_channel).performClick();
        idle();
        Dialog channels = ShadowDialog.getLatestDialog();
        ((WheelView<?>) channels.findViewById(R.id.wv_selector)).setSelectedItemPosition(1);
        channels.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("山东信联", ((TextView) activity.findViewById(R.id.tv_transact_channel)).getText().toString());   // the second channel (237), by name
    }

    @Test
    public void plateAndSmsCodeLeadToPhotoUpload() throws Exception {
        ObuIssuedActivity activity = (ObuIssuedActivity) launch(new Intent("com.app.features.obu.active.issued"));
        Dialog sms = lookUp(activity, "B23456");
        sms.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode(Store.SEED_TEL) != null);
        ((EditText) sms.findViewById(R.id.tv_check_value)).setText(server.store.lastCode(Store.SEED_TEL));
        sms.findViewById(R.id.btn_apply_determine).performClick();
        waitFor("the photo upload page",
                () -> activity.getNavController().getCurrentDestination().getId() == R.id.obuIssuedUploadPhotoFragment);
    }
}
