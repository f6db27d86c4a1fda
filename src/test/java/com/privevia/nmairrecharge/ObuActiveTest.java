package com.privevia.nmairrecharge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import com.app.features.obu.active.ObuActiveActivity;

import org.junit.Test;

import stubs.backend.Store;
import stubs.device.SimulatedBox;

/** OBU self-activation: the customer account is certified by the backend, then the OBU connect page opens and scans. */
public class ObuActiveTest extends AppTestBase {

    @Test
    public void accountCertifyOpensObuConnect() throws Exception {
        // A phone with Bluetooth, location and the scan permissions on: else the scan page's state
        // observer re-posts its reset state endlessly and the looper never goes idle.
        SimulatedBox.install(context);
        shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(true);
        ObuActiveActivity activity = (ObuActiveActivity) launch(new Intent("com.app.features.obu.active.open"));
        ((EditText) activity.findViewById(R.id.ed_account_number)).setText(Store.SEED_TEL);
        ((EditText) activity.findViewById(R.id.ed_account_password)).setText(Store.SEED_PASSWORD);
        activity.findViewById(R.id.btn_test_and_verify_info).performClick();
        waitFor("the OBU connect page scanning",
                () -> activity.getNavController().getCurrentDestination().getId() == R.id.obuActiveConnectAndVerifyFragment
                        && activity.findViewById(R.id.rl_bluetooth_device).getVisibility() == android.view.View.VISIBLE);
    }
}
