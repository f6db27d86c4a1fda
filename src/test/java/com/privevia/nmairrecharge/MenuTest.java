package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;

import org.junit.Test;

import java.util.List;

public class MenuTest extends SignedInTestBase {

    private static String title(Object menu) throws Exception {
        return (String) menu.getClass().getMethod("getTitle").invoke(menu);
    }

    private static int position(ExpandableListView list, String title) throws Exception {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(title(list.getItemAtPosition(i)))) return i;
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
        Object companion = menu.getClass().getField("Companion").get(null);   // a new process starts with an empty selection
        ((List<?>) companion.getClass().getMethod("getSelectedMenus").invoke(companion)).clear();
        Activity again = launch(new Intent("com.app.features.classify"));
        GridView grid = again.findViewById(R.id.gridview);
        assertEquals("费率查询", title(grid.getAdapter().getItem(grid.getCount() - 1)));
    }
}
