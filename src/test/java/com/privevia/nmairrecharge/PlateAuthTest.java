package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlateAuthTest extends AppTestBase {

    private Activity submit(String plate) throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vehicle.com/plate/auth")));
        activity.findViewById(R.id.tv_org).performClick();
        waitFor("the issuers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog issuers = ShadowDialog.getLatestDialog();
        issuers.findViewById(R.id.tv_confirm).performClick();   // the first issuer
        ((TextView) activity.findViewById(R.id.custom_vehicle_plate_edit)).setText(plate);
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor("the result", () -> activity.findViewById(R.id.tv_result_hint) != null);
        return activity;
    }

    @Test
    public void plateWithAnEtcIsRefused() throws Exception {
        Activity activity = submit("蒙A12345");   // the seeded card's plate
        assertEquals(context.getString(R.string.auth_vehicle_plate_fail),
                ((TextView) activity.findViewById(R.id.tv_result_hint)).getText().toString());
    }

    @Test
    public void plateWithoutAnEtcIsAuthenticated() throws Exception {
        Activity activity = submit("蒙K20586");
        assertEquals("车牌 蒙K20586（蓝色）认证完成", ((TextView) activity.findViewById(R.id.tv_vehicle_plate_result)).getText().toString());
    }
}
