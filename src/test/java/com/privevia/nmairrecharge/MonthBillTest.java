package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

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
}
