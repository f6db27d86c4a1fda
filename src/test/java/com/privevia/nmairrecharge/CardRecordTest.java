package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.Map;

import stubs.backend.Store;

/** Transaction records: the recharge tab lists the bound card's account recharges that the backend holds; a row opens its detail. */
public class CardRecordTest extends SignedInTestBase {


    @Test
    public void rechargeTabListsTheBackendRecords() throws Exception {
        for (int money : new int[]{10000, 2000}) {   // two account recharges of the bound card, the first one paid
            Object orderNo = ((Map<?, ?>) post("recharge/rechargeAcct", "cardNo=" + Store.SEED_CARD + "&money=" + money + "&payOrg=4")).get("orderNo");
            if (money == 10000) post("pay/notify", "orderNo=" + orderNo + "&result=SUCCESS");
        }
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/transaction/record")));
        RecyclerView list = activity.findViewById(R.id.rl_view);
        waitFor("the recharge records", () -> {
            frames();
            return list.getChildCount() == 2;
        });
        assertEquals("￥20.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_recharge_moeny)).getText().toString());
        assertEquals("￥100.00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_recharge_moeny)).getText().toString());
        list.getChildAt(1).performClick();   // the paid one's detail
        waitFor("the record detail", () -> {
            frames();
            TextView money = activity.findViewById(R.id.tv_recharge_money);
            return money != null && money.getText().toString().equals("100.00");
        });
    }

    @Test
    public void rechargeTabPagesOnPullUpAndReloadsOnPullDown() throws Exception {
        for (int i = 1; i <= 13; i++) post("recharge/rechargeAcct", "cardNo=" + Store.SEED_CARD + "&money=" + (1000 + i) + "&payOrg=4");   // a page of 10 and one of 3
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/transaction/record")));
        RecyclerView list = activity.findViewById(R.id.rl_view);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        waitFor("the first page", () -> {
            frames();
            return list.getAdapter().getItemCount() == 10 && layout.getState() == RefreshState.None;
        });
        assertTrue(layout.autoLoadMore());   // pull-up
        waitFor("the second page", () -> {
            frames();
            return list.getAdapter().getItemCount() == 13 && layout.getState() == RefreshState.None;
        });
        post("recharge/rechargeAcct", "cardNo=" + Store.SEED_CARD + "&money=2500&payOrg=4");
        assertTrue(layout.autoRefresh());   // pull-down
        waitFor("the first page with the new recharge", () -> {
            frames();
            return list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                    && "￥25.00".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_recharge_moeny)).getText());
        });
    }

    @Test
    public void transferTabOpensTheLoadDetail() throws Exception {
        Object session = ((Map<?, ?>) post("transfer/handshake", "deviceNo=BOX1&random1=0&signData=0")).get("sessionId");   // a card load of 25.00, written and confirmed
        Map<?, ?> load = (Map<?, ?>) post("transfer/apply", "sessionId=" + session + "&cardNo=" + Store.SEED_CARD + "&amount=2500");
        Map<?, ?> done = (Map<?, ?>) post("transfer/confirm", "listNo=" + load.get("listNo") + "&reqMac=00000000");
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/transaction/record")));
        ViewPager pager = activity.findViewById(R.id.vp_transaction_record);
        pager.setCurrentItem(1);
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.rl_view);
        waitFor("the load record", () -> {
            frames();
            return list.getChildCount() == 1;
        });
        list.getChildAt(0).performClick();
        waitFor("the load detail", () -> {
            frames();
            TextView orderNo = activity.findViewById(R.id.tv_recharge_order_number);
            return orderNo != null && orderNo.getText().toString().equals(load.get("orderNo"));
        });
        assertEquals("25.00", ((TextView) activity.findViewById(R.id.tv_recharge_money)).getText().toString());
        assertEquals(done.get("tradeTime"), ((TextView) activity.findViewById(R.id.tv_recharge_time)).getText().toString());
        assertEquals(context.getString(R.string.tv_changjieyun_app), ((TextView) activity.findViewById(R.id.tv_recharge_channel)).getText().toString());
    }
}
