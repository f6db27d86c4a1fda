package com.privevia.nmairrecharge;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.preference.MmkvPreference;
import stubs.backend.Store;

/** The spending page's card choice (its go_choose_card link): the chosen cards go back to the page. */
public class BillCardSelectTest extends SignedInTestBase {

    @Test
    public void chosenCardGoesBackToThePage() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/monthbill")));
        waitFor("the bound card", () -> {
            frames();
            RecyclerView l = activity.findViewById(R.id.list_view);
            return l.getAdapter() != null && l.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = activity.findViewById(R.id.list_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performClick();
        idle();
        activity.findViewById(R.id.next_btn).performClick();
        assertTrue(activity.isFinishing());
        MmkvPreference store = MmkvPreference.getExitClearStore();
        assertTrue(store.store.getString("billdetail_select_card_account", "").contains(Store.SEED_CARD));
        assertTrue(store.store.getBoolean("refresh_webview", false));
    }
}
