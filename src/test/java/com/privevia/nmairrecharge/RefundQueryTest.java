package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;

public class RefundQueryTest extends SignedInTest {

    @Test
    public void showsTheRefundsOfTheFirstCard() throws Exception {
        Activity activity = launch(new Intent("com.app.features.refund.query.open"));
        RecyclerView list = activity.findViewById(R.id.rl_view);
        settle("the refund records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());   // the seeded card's one refund of the last months
        assertEquals("2201 2300 0000 0001", ((TextView) activity.findViewById(R.id.tv_selected_card_no)).getText().toString().trim());   // the card chosen
        assertEquals(R.id.refreshLayout, ((View) list.getParent()).getId());   // the list is the refresh layout's content
        settle("the refund row", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        settle("the refund detail", () -> activity.findViewById(R.id.tv_refund_payway) != null);
        assertEquals(activity.getString(R.string.refund_payway_1), ((TextView) activity.findViewById(R.id.tv_refund_payway)).getText().toString());
        assertEquals(LocalDate.now().minusDays(20) + " 09:05:00", ((TextView) activity.findViewById(R.id.tv_refund_entime)).getText().toString());
    }
}
