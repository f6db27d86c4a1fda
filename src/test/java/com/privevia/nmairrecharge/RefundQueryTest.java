package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class RefundQueryTest extends SignedInTest {

    @Test
    public void showsTheRefundsOfTheFirstCard() throws Exception {
        Activity activity = launch(new Intent("com.app.features.refund.query.open"));
        RecyclerView list = activity.findViewById(R.id.rl_view);
        settle("the refund records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());   // the seeded card's one refund of the last months
    }
}
