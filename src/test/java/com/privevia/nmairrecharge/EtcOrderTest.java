package com.privevia.nmairrecharge;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class EtcOrderTest extends EtcTestBase {

    @Test
    public void activatedTabShowsTheBackendsOrder() throws Exception {
        login();
        Activity activity = launch(new Intent("com.app.features.mine.etcorder.open"));
        int[] polls = {0};
        waitFor("the first tabs to load without it", () -> {
            assertFalse(ScreenDump.of(activity).contains("订单号：EO"));
            return ++polls[0] > 30;
        });
        ((ViewPager) activity.findViewById(R.id.record_viewpager)).setCurrentItem(2);
        waitFor("the activated order", () -> ScreenDump.of(activity).contains("订单号：EO"));
    }
}
