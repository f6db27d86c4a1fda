package com.privevia.nmairrecharge;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class EtcOrderTest extends AppTestBase {

    @Test
    public void activatedTabShowsTheBackendsOrder() throws Exception {
        BackendCalls.login();
        Activity activity = launch(new Intent("com.app.features.mine.etcorder.open"));
        waitFor("the to-submit list", () -> ScreenDump.of(activity).contains("数据未找到"));
        assertFalse(ScreenDump.of(activity).contains("订单号：EO"));
        ((ViewPager) activity.findViewById(R.id.record_viewpager)).setCurrentItem(2);
        waitFor("the activated order", () -> ScreenDump.of(activity).contains("订单号：EO"));
    }
}
