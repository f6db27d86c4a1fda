package com.privevia.nmairrecharge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CardListTest extends SignedInTestBase {

    @Test
    public void longPressUnbindsTheCard() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/card/list")));
        RecyclerView list = activity.findViewById(R.id.rl_card_list);
        waitFor("the bound card", () -> { frames(); return list.getChildCount() == 1; });
        list.getChildAt(0).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor("the empty list", () -> activity.findViewById(R.id.tv_empty_hint).getVisibility() == View.VISIBLE);
    }
}
