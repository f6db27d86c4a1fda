package com.privevia.nmairrecharge;

import android.content.Intent;
import android.widget.EditText;

import com.app.features.obu.active.ObuActiveActivity;

import org.junit.Test;

import stubs.backend.Store;

/** OBU self-activation: the customer account is certified by the backend, then the OBU connect page opens. */
public class ObuActiveTest extends AppTestBase {

    @Test
    public void accountCertifyOpensObuConnect() throws Exception {
        ObuActiveActivity activity = (ObuActiveActivity) launch(new Intent("com.app.features.obu.active.open"));
        ((EditText) activity.findViewById(R.id.ed_account_number)).setText(Store.SEED_TEL);
        ((EditText) activity.findViewById(R.id.ed_account_password)).setText(Store.SEED_PASSWORD);
        activity.findViewById(R.id.btn_test_and_verify_info).performClick();
        waitFor("the OBU connect page",
                () -> activity.getNavController().getCurrentDestination().getId() == R.id.obuActiveConnectAndVerifyFragment);
    }
}
