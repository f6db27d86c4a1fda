package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.Store;

public class BlackListQueryTest extends SignedInTestBase {

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(context.getString(R.string.api_base_url) + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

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

    @Test
    public void lostCardIsBlacklisted() throws Exception {
        post("b2bni/aftersale/msg/send", "tel=" + Store.SEED_TEL);   // the card is reported lost at the backend
        post("aftersale/cardLossOperation", "type=1&cardNo=" + Store.SEED_CARD + "&securityCode=" + server.store.lastCode(Store.SEED_TEL));
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/black/list")));
        activity.findViewById(R.id.reselect_btn).performClick();
        list(activity, 1).getChildAt(0).performClick();   // the one bound card
        idle();
        activity.findViewById(R.id.next_btn).performClick();
        RecyclerView rows = list(activity, 2);   // the old lifted entry and the loss
        assertEquals("共1张", ((TextView) activity.findViewById(R.id.card_no_num)).getText().toString());
        String states = "";
        for (int i = 0; i < rows.getChildCount(); i++) states += ((TextView) rows.getChildAt(i).findViewById(R.id.black_state)).getText();
        assertTrue(states, states.contains("拉黑") && states.contains("解除"));
    }
}
