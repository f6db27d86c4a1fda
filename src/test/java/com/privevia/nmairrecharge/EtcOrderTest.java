package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.net.URLEncoder;

public class EtcOrderTest extends SignedInTest {

    /** The order row (its parent) showing the text, or null. */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (View) v.getParent();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void toActivateTabContinuesTheOrderToActivation() throws Exception {
        Activity a = launch(new Intent("com.app.features.mine.etcorder.open"));
        ((ViewPager) a.findViewById(R.id.record_viewpager)).setCurrentItem(1);
        View[] r = new View[1];
        settle("the seeded order to activate", () -> (r[0] = row(a.getWindow().getDecorView(), "订单号：EO0000000001")) != null);
        assertEquals("待激活", ((TextView) r[0].findViewById(R.id.order_state)).getText().toString());   // status 6
        r[0].findViewById(R.id.right_btn_1).performClick();
        assertEquals("com.app.features.obu.active.issued", shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void allOrdersOpenTheOrderDetailWithItsOwner() throws Exception {
        Activity a = launch(new Intent("com.app.features.mine.etcorder.open"));
        a.findViewById(R.id.text_two).performClick();
        View[] r = new View[1];
        settle("the order in all orders", () -> (r[0] = row(a.getWindow().getDecorView(), "订单号：EO0000000001")) != null);
        Object user = post("b2bni/apply/submitUserInfo", "idNum=150102199001011234&realName=Li&tel=13900000000");
        for (int i = 0; i < 12; i++) post("b2bni/apply/submitVehicleInfo", "userNo=" + user + "&vehiclePlate=" + URLEncoder.encode("蒙B3000" + i, "UTF-8"));
        View list = r[0];
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        RecyclerView orders = (RecyclerView) list;
        int shown = orders.getAdapter().getItemCount();
        SmartRefreshLayout layout = (SmartRefreshLayout) orders.getParent();
        settle("the first load ended", () -> layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertTrue(layout.autoRefresh());   // pull-down: all of them at once, the endpoint has no pages
        settle("the reloaded orders", () -> orders.getAdapter().getItemCount() == shown + 12);
        r[0].performClick();
        Fragment host = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        settle("the order detail", () -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof
                com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment && row(host.getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView(), "张三") != null);   // the seeded owner
        a.findViewById(R.id.text_fifteen).performClick();
        settle("the vehicle's seats", () -> row(a.getWindow().getDecorView(), "5(人)") != null);   // approvedCount of a passenger car
    }
}
