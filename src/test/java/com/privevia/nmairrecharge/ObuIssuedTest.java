package com.privevia.nmairrecharge;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.app.features.obu.active.ObuIssuedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** Issue and activate: the plate finds the order waiting on the backend, the SMS code is verified, the photo page opens. */
public class ObuIssuedTest extends AppTestBase {

    @Test
    public void plateAndSmsCodeLeadToPhotoUpload() throws Exception {
        ObuIssuedActivity activity = (ObuIssuedActivity) launch(new Intent("com.app.features.obu.active.issued"));
        activity.findViewById(R.id.tv_issued_prompt_confirm).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_vehicleplate)).setText("B23456");
        activity.findViewById(R.id.tv_vehicleplate_color).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        activity.findViewById(R.id.btn_check_info).performClick();
        waitFor("the SMS sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_code) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        sms.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode(Store.SEED_TEL) != null);
        ((EditText) sms.findViewById(R.id.tv_check_value)).setText(server.store.lastCode(Store.SEED_TEL));
        sms.findViewById(R.id.btn_apply_determine).performClick();
        waitFor("the photo upload page",
                () -> activity.getNavController().getCurrentDestination().getId() == R.id.obuIssuedUploadPhotoFragment);
    }
}
