package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;

import org.junit.Test;

public class MenuTest extends SignedInTestBase {

    private static int position(ExpandableListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof com.app.features.classify.entity.MenuEntity && title.equals(((com.app.features.classify.entity.MenuEntity) item).getTitle())) return i;
        }
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void serviceOpensByIdAndEditedFavouritesSurviveARestart() throws Exception {
        Activity menu = launch(new Intent("com.app.features.classify"));
        ExpandableListView list = menu.findViewById(R.id.expandableListView);
        int fee = position(list, "费率查询");
        list.performItemClick(null, fee, list.getItemIdAtPosition(fee));
        assertEquals("com.app.features.query.service.feerate.open", shadowOf(menu).getNextStartedActivity().getAction());

        menu.findViewById(R.id.ll_top_sure).performClick();          // 管理 -> edit
        list.performItemClick(null, fee, list.getItemIdAtPosition(fee));
        menu.findViewById(R.id.ll_top_sure).performClick();          // 完成 -> saved
        menu.finish();
        com.app.features.classify.ui.MenuManageActivity.Companion.getSelectedMenus().clear();   // a new process starts empty
        Activity again = launch(new Intent("com.app.features.classify"));
        GridView grid = again.findViewById(R.id.gridview);
        assertEquals("费率查询", ((com.app.features.classify.entity.MenuEntity) grid.getAdapter().getItem(grid.getCount() - 1)).getTitle());
    }
}
