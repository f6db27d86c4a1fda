package com.privevia.nmairrecharge;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

public class AfterSaleTest extends AppTestBase {

    @Test
    public void applyForANewCardPutsTheOrderInApplying() throws Exception {
        BackendCalls.login();
        FragmentActivity activity = (FragmentActivity) launch(new Intent("com.app.features.mine.etcorder.open"));
        activity.findViewById(R.id.text_one).performClick();
        waitFor("the order that can get after-sale", () -> ScreenDump.of(activity).contains("订单号：EO"));
        activity.findViewById(R.id.right_btn_1).performClick();
        waitFor("the apply screen", () -> activity.findViewById(R.id.sumbit_btn) != null);
        activity.findViewById(R.id.replace_card_btn).performClick();
        ((EditText) activity.findViewById(R.id.apply_reason)).setText("卡片损坏");
        idle();
        activity.findViewById(R.id.sumbit_btn).performClick();
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment apply = host.getChildFragmentManager().getPrimaryNavigationFragment();
        Dialog sms = ((DialogFragment) apply.getChildFragmentManager().findFragmentByTag("SmsCodeVerifyDialog")).getDialog();
        sms.findViewById(R.id.btn_get_code).performClick();
        waitFor("the SMS code", () -> server.store.lastCode("13800138000") != null);
        ((EditText) sms.findViewById(R.id.tv_check_value)).setText(server.store.lastCode("13800138000"));
        Thread.sleep(1100);
        idle();
        sms.findViewById(R.id.btn_apply_determine).performClick();
        waitFor("the application", () -> {
            try {
                return BackendCalls.post("b2bni/aftersale/afterSaleList", "status", "1").contains("\"serviceType\":4");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(BackendCalls.post("b2bni/order/orderList", "status", "8").contains("\"type\":1"));
    }
}
