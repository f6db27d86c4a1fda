package com.privevia.nmairrecharge;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zyyoona7.picker.DatePickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.YearMonth;

import app.preference.MmkvPreference;
import stubs.backend.Store;

public class InvoiceTest extends SignedInTest {

    private static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static EditText editOf(ViewGroup rows, int row) {
        ViewGroup r = (ViewGroup) rows.getChildAt(row);
        for (int i = 0; i < r.getChildCount(); i++) if (r.getChildAt(i) instanceof EditText) return (EditText) r.getChildAt(i);
        throw new AssertionError("no input in row " + row);
    }

    private static RecyclerView rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.invoice_title_list);
        return list != null && list.getChildCount() > 0 ? list : null;
    }

    /** Turns the month wheels of the list's month filter, as the user does. */
    private static void pickMonth(Activity activity, YearMonth month) {
        if (month.equals(YearMonth.now())) return;
        activity.findViewById(R.id.tv_invoice_month).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePickerView wheels = picker.findViewById(R.id.datePickerView);
        wheels.setSelectedYear(month.getYear());
        wheels.setSelectedMonth(month.getMonthValue());
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void quickInvoicingByVehicleMergesTripsUnderANewCompanyTitle() throws Exception {
        MmkvPreference.getExitClearStore().store.putBoolean("invoice_show", false);
        Activity activity = launch(new Intent("com.app.features.invoice.service.open"));
        activity.findViewById(R.id.quickly_make_invoice_btn).performClick();
        settle("the vehicles", () -> rows(activity) != null);
        rows(activity).getChildAt(0).findViewById(R.id.iv_next).performClick();
        YearMonth month = YearMonth.now();   // the seeded trips are 12 days apart: pick a month holding two
        while (server.store.passesIn(Store.SEED_CARD, month.toString()) < 2) month = month.minusMonths(1);
        settle("the trip list", () -> activity.findViewById(R.id.tv_invoice_month) != null);
        pickMonth(activity, month);
        String ym = month.toString();
        settle("the month's trips", () -> rows(activity) != null && ((TextView) rows(activity).getChildAt(0)
                .findViewById(R.id.entrance_time_text)).getText().toString().startsWith(ym));
        activity.findViewById(R.id.ll_all_select).findViewById(R.id.select_icon).performClick();
        idle();
        String selected = ((TextView) activity.findViewById(R.id.selected_order_info)).getText().toString();
        activity.findViewById(R.id.go_make_invoice).performClick();
        idle();
        Dialog merge = ShadowDialog.getLatestDialog();
        if (merge != null && merge.isShowing()) byText(merge.getWindow().getDecorView(), "我知道了").performClick();
        settle("the submit form", () -> activity.findViewById(R.id.ll_content) != null
                && ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount() > 12);
        activity.findViewById(R.id.ll_mul).performClick();   // merged
        ViewGroup rows = activity.findViewById(R.id.ll_content);
        rows.getChildAt(0).findViewById(R.id.common_radio_group_btn_1).performClick();
        idle();
        editOf(rows, 1).setText("呼和浩特测试科技有限公司");
        editOf(rows, 12).setText("fp@test.cn");
        idle();
        activity.findViewById(R.id.submit).performClick();   // no tax number: refused
        idle();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        editOf(rows, 3).setText("91150100MA0N000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the button takes one tap a second
        activity.findViewById(R.id.submit).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        settle("the success page", () -> activity.findViewById(R.id.btn_reindex) != null);
        Activity again = launch(new Intent("com.app.features.invoice.service.open"));
        again.findViewById(R.id.third_make_invoice_btn).performClick();
        settle("my invoices", () -> again.findViewById(R.id.tv_invoice_month) != null);
        pickMonth(again, month);
        settle("my invoices", () -> rows(again) != null);
        String shown = ScreenDump.of(again);
        assertTrue(shown, selected.startsWith("2个订单") && shown.contains("105.00") && shown.contains("呼和浩特测试科技有限公司"));
    }
}
