package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;


import app.preference.MmkvPreference;
import stubs.backend.Store;

public class BlackListQueryTest extends SignedInTestBase {


    private static RecyclerView list(Activity activity, int items) throws Exception {
        waitFor(items + " rows", () -> {
            frames();   // the refresh layout starts its load from an animation
            RecyclerView l = activity.findViewById(R.id.list_view);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == items;
        });
        RecyclerView l = activity.findViewById(R.id.list_view);
        l.measure(0, 0);
        l.layout(0, 0, 480, 1600);
        return l;
    }

    /** Taps every row of the card choice (shown) and goes on. */
    private static void chooseAll(Activity activity, int cards) throws Exception {
        for (int i = 0; i < cards; i++) {
            list(activity, cards).getChildAt(i).performClick();
            idle();
        }
        activity.findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void lostCardIsBlacklisted() throws Exception {
        post("b2bni/aftersale/msg/send", "tel=" + Store.SEED_TEL);   // the card is reported lost at the backend
        post("aftersale/cardLossOperation", "type=1&cardNo=" + Store.SEED_CARD + "&securityCode=" + server.store.lastCode(Store.SEED_TEL));
        post("b2bni/aftersale/msg/send", "tel=" + Store.SEED_TEL);   // the spare card, on its bank's blacklist, is bound too
        post("card/add", "cardNo=" + Store.SPARE_CARD + "&tel=" + Store.SEED_TEL + "&securityCode=" + server.store.lastCode(Store.SEED_TEL));
        chooseAll(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/monthbill"))), 2);   // the bill page keeps its own choice
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/black/list")));
        activity.findViewById(R.id.reselect_btn).performClick();
        list(activity, 2);
        MmkvPreference.getExitClearStore().store.putString("billdetail_select_card_account", "[]");   // read by now; not left to later tests
        assertEquals("共选择0张卡", ((TextView) activity.findViewById(R.id.selected_order_info)).getText().toString());
        chooseAll(activity, 2);   // both bound cards
        idle();
        RecyclerView rows = list(activity, 3);   // the old lifted entry, the loss and the bank's entry
        assertEquals("共2张", ((TextView) activity.findViewById(R.id.card_no_num)).getText().toString());
        String states = "";
        View reason = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            states += ((TextView) rows.getChildAt(i).findViewById(R.id.black_state)).getText();
            if (rows.getChildAt(i).findViewById(R.id.black_reason).getVisibility() == View.VISIBLE) reason = rows.getChildAt(i).findViewById(R.id.black_reason);
        }
        assertTrue(states, states.contains("拉黑") && states.contains("解除"));
        reason.performClick();   // the bank's entry: its unpaid pass
        RecyclerView trips = list(activity, 1);
        assertEquals(Store.SPARE_CARD, ((TextView) activity.findViewById(R.id.tv_card_no)).getText().toString());
        assertEquals("65.00元", ((TextView) trips.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("银行账户余额不足", ((TextView) trips.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }
}
