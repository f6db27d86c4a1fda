package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import stubs.backend.Store;

public class AfterSalesTest extends SignedInTestBase {

    private Activity open(String path) throws Exception {
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.aftersales.com/" + path)));
    }

    /** The dialog the after-sales page shows under the tag, once its view exists. */
    private static Fragment dialog(Activity a, String tag) throws InterruptedException {
        Fragment[] f = new Fragment[1];
        waitFor(tag, () -> {
            Fragment host = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            f[0] = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentByTag(tag);
            return f[0] != null && f[0].getView() != null;
        });
        return f[0];
    }

    /** Picks the bound card on the report-loss or cancel-loss page, then applies with the SMS code. */
    private void apply(String path, int applyButton) throws Exception {
        Activity a = open(path);
        a.findViewById(R.id.tv_card_obu_number_select).performClick();
        dialog(a, "CardBindSelectDialog").requireView().findViewById(R.id.tv_confirm).performClick();
        waitFor("the card state", () -> a.findViewById(applyButton).isEnabled());
        a.findViewById(applyButton).performClick();
        Fragment sms = dialog(a, "SmscodeVerifyDialog");
        sms.requireView().findViewById(R.id.btn_get_code).performClick();
        waitFor("the code sent", () -> ((TextView) sms.requireView().findViewById(R.id.btn_get_code)).getText().toString().endsWith(" s"));
        ((EditText) sms.requireView().findViewById(R.id.tv_check_value)).setText(server.store.lastCode(Store.SEED_TEL));
        sms.requireView().findViewById(R.id.btn_apply_determine).performClick();
        waitFor("the application", a::isFinishing);
    }

    @Test
    public void reportLossBlacklistsTheCard() throws Exception {
        apply("reportloss", R.id.btn_apply_report_loss);
        assertEquals(1, server.store.cardState(Store.SEED_CARD));
    }

    @Test
    public void cancelLossClearsIt() throws Exception {
        apply("reportloss", R.id.btn_apply_report_loss);
        apply("unreportloss", R.id.btn_apply_unreport_loss);
        assertEquals(0, server.store.cardState(Store.SEED_CARD));
    }

    @Test
    public void recordsOfTheMonthListBoth() throws Exception {
        apply("reportloss", R.id.btn_apply_report_loss);
        apply("unreportloss", R.id.btn_apply_unreport_loss);
        Activity a = open("recordlist");
        waitFor("two records", () -> "2".equals(((TextView) a.findViewById(R.id.tv_record_count)).getText().toString()));
        assertEquals(R.id.refreshLayout, ((View) a.findViewById(R.id.rl_view).getParent()).getId());   // the list is the refresh layout's content
    }
}
