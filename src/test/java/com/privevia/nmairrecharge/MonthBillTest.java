package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.zyyoona7.picker.ex.YearWheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubs.backend.Store;

public class MonthBillTest extends SignedInTest {

    @Test
    public void showsTheHighwayPassesOfTheMonth() throws Exception {
        Activity activity = launch(new Intent("com.app.features.monthbill"));
        TextView passes = activity.findViewById(R.id.pass_money_number);
        settle("the month bill", () -> passes.getText().toString().endsWith("笔"));
        String month = ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString();
        assertEquals(server.store.passesIn(Store.SEED_CARD, month) + "笔", passes.getText().toString());
    }

    @Test
    public void aCancelledYearIsNotSentToTheDetails() throws Exception {
        Activity activity = launch(new Intent().setClassName(context, "com.privevia.nmairrecharge.activity.billquery.MonthBillQueryActivity"));
        TextView passes = activity.findViewById(R.id.tv_all_number);
        settle("the year bill", () -> passes.getText().toString().endsWith("笔"));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        activity.findViewById(R.id.tv_select_year).performClick();
        ((YearWheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_year)).setSelectedYear(year - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();   // the screen's clicks are debounced until the looper runs
        activity.findViewById(R.id.tv_consumption_info).performClick();
        assertEquals(String.valueOf(year), shadowOf(activity).getNextStartedActivity().getStringExtra("year"));
    }

    @Test
    public void aTurnedScreenWaitsForTheCardsOnTheNewScreen() throws Exception {
        Activity activity = launch(new Intent("com.app.features.monthbill"));
        TextView passes = activity.findViewById(R.id.pass_money_number);
        settle("the month bill", () -> passes.getText().toString().endsWith("笔"));
        activity.recreate();   // the page asks for the cards again
        idle();
        MaterialDialog wait = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse("the wait is on the closed screen", ((Activity) wait.getWindowContext()).isDestroyed());
        settle("the bill again", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
