package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class OutletsQueryTest extends AppTestBase {

    @Test
    public void searchFindsTheOutlet() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.query.com/etc/outlets")));
        EditText search = activity.findViewById(R.id.ed_search);
        search.setText("包头");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the outlet", () -> {
            RecyclerView l = activity.findViewById(R.id.rl_search_result);
            return l.getAdapter() != null && l.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = activity.findViewById(R.id.rl_search_result);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("包头昆区营业厅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
    }
}
