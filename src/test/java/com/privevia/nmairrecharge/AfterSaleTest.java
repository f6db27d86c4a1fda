package com.privevia.nmairrecharge;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import stubs.backend.Store;

public class AfterSaleTest extends SignedInTest {

    @Test
    public void applyForANewCardPutsTheOrderInApplying() throws Exception {
        FragmentActivity a = (FragmentActivity) launch(new Intent("com.app.features.mine.etcorder.open"));
        a.findViewById(R.id.text_one).performClick();
        settle("the order that can get after-sale", () -> ScreenDump.of(a).contains("订单号：EO"));
        a.findViewById(R.id.right_btn_1).performClick();
        settle("the apply screen", () -> a.findViewById(R.id.sumbit_btn) != null);
        a.findViewById(R.id.replace_card_btn).performClick();
        ((EditText) a.findViewById(R.id.apply_reason)).setText("卡片损坏");
        idle();
        a.findViewById(R.id.sumbit_btn).performClick();
        idle();
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Dialog sms = ((DialogFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("SmsCodeVerifyDialog")).getDialog();
        sms.findViewById(R.id.btn_get_code).performClick();
        settle("the SMS code", () -> server.store.lastCode(Store.SEED_TEL) != null);
        ((EditText) sms.findViewById(R.id.tv_check_value)).setText(server.store.lastCode(Store.SEED_TEL));
        Thread.sleep(1100);   // the dialog's buttons take one click a second
        idle();
        sms.findViewById(R.id.btn_apply_determine).performClick();
        settle("back on the after-sale orders", () -> a.findViewById(R.id.sumbit_btn) == null);
        ((TabLayout) a.findViewById(R.id.aftersaleorder_tab_layout)).getTabAt(1).select();
        settle("the card replacement in applying", () -> ScreenDump.of(a).contains("订单号：SO"));
        assertTrue(ScreenDump.of(a).contains("#order_state \"申请中\"") && ScreenDump.of(a).contains("#order_type \"换卡\""));   // state 1, service type 4
    }
}
