package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.widget.EditText;

import com.app.features.customer.service.CustomerInfoChangeConfirmActivity;
import com.app.features.customer.service.CustomerPhoneChangeConfirmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

public class CustomerServiceTest extends SignedInTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the field's wheel sheet and confirms its first entry. */
    private static void pick(Activity a, int field) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(field).performClick();
        waitFor("the choices", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void infoChangeWithTheSmsCodeChangesTheAgent() throws Exception {
        Activity a = launch(new Intent().setClassName(context, "com.app.features.customer.service.CustomerInfoChangeActivity"));
        pick(a, R.id.ed_issue_agency_hint);
        pick(a, R.id.ed_account_certificate_type_hint);
        type(a, R.id.ed_account_certificate_no_hint, "150102199001011234");
        type(a, R.id.ed_veh_plate_hint, "A12345");
        a.findViewById(R.id.btn_query).performClick();
        waitFor("the confirm step", () -> shadowOf(a).peekNextStartedActivity() != null);
        CustomerInfoChangeConfirmActivity c = (CustomerInfoChangeConfirmActivity) launch(shadowOf(a).getNextStartedActivity());
        type(c, R.id.ed_customer_name_hint, "李四");
        c.findViewById(R.id.btn_get_code).performClick();
        waitFor("the code sent", () -> c.getPhoneNumber() != null);
        type(c, R.id.ed_code_hint, server.store.lastCode(Store.SEED_TEL));
        c.findViewById(R.id.btn_confirm).performClick();
        waitFor("the new agent", () -> "李四".equals(server.store.cardOwner(Store.SEED_CARD)));
    }

    @Test
    public void phoneChangeWithTheSmsCodeChangesTheCardPhone() throws Exception {
        Activity a = launch(new Intent().setClassName(context, "com.app.features.customer.service.CustomerPhoneChangeActivity"));
        type(a, R.id.ed_card_no_hint, Store.SEED_CARD);
        type(a, R.id.ed_customer_name_hint, "张三");
        type(a, R.id.ed_certificate_no_hint, "150102199001011234");
        pick(a, R.id.ed_certificate_type_hint);
        a.findViewById(R.id.btn_check).performClick();
        waitFor("the confirm step", () -> shadowOf(a).peekNextStartedActivity() != null);
        CustomerPhoneChangeConfirmActivity c = (CustomerPhoneChangeConfirmActivity) launch(shadowOf(a).getNextStartedActivity());
        type(c, R.id.ed_phone_no_hint, "13900139000");
        c.findViewById(R.id.btn_get_code).performClick();
        waitFor("the code sent", () -> c.getPhoneNum() != null);
        type(c, R.id.ed_code_hint, "x" + server.store.lastCode("13900139000"));
        c.findViewById(R.id.btn_confirm).performClick();
        waitFor("the refusal", () -> c.getViewModel().getBaseResult().getValue() != null);
        assertEquals(Store.SEED_TEL, server.store.cardTel(Store.SEED_CARD));
        Thread.sleep(1100);   // the confirm button takes one click a second
        type(c, R.id.ed_code_hint, server.store.lastCode("13900139000"));
        c.findViewById(R.id.btn_confirm).performClick();
        waitFor("the new phone", () -> "13900139000".equals(server.store.cardTel(Store.SEED_CARD)));
    }
}
