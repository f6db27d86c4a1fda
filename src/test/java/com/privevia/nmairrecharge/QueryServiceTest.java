package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class QueryServiceTest extends SignedInTest {

    private static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list_view);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void blacklistQueryShowsTheSelectedCardsHistory() throws Exception {
        signIn();
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/black/list")));
        activity.findViewById(R.id.reselect_btn).performClick();
        settle("the bound cards", () -> activity.findViewById(R.id.next_btn) != null && rows(activity) > 0);
        RecyclerView cards = activity.findViewById(R.id.list_view);
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 800);
        cards.getChildAt(0).performClick();
        settle("a selected card", () -> activity.findViewById(R.id.next_btn).isEnabled());
        activity.findViewById(R.id.next_btn).performClick();
        settle("the blacklist history", () -> activity.findViewById(R.id.reselect_btn) != null && rows(activity) > 0);
        assertEquals(1, rows(activity));   // the seeded card's one (lifted) blacklist entry
    }
}
