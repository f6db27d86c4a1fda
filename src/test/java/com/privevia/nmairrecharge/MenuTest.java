package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.features.classify.ui.MenuManageActivity;

import org.junit.Test;

public class MenuTest extends SignedInTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The entry of the services' grids (inside the list) that shows the title. */
    private static View entry(View view, String title) {
        if (view.getParent() instanceof GridView && shows(view, title)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void serviceOpensByIdAndEditedFavouritesSurviveARestart() throws Exception {
        Activity menu = launch(new Intent("com.app.features.classify"));
        ExpandableListView list = menu.findViewById(R.id.expandableListView);
        frames();
        View fee = entry(list, "费率查询");
        GridView services = (GridView) fee.getParent();
        services.performItemClick(fee, services.getPositionForView(fee), 0);
        assertEquals("com.app.features.query.service.feerate.open", shadowOf(menu).getNextStartedActivity().getAction());

        menu.findViewById(R.id.ll_top_sure).performClick();          // 管理 -> edit
        frames();
        TextView tip = menu.findViewById(R.id.tv_drag_tip);
        assertTrue("the edit mode's tip shows its word", tip.isShown() && tip.getHeight() > 0 && tip.getText().length() > 0);
        entry(list, "费率查询").findViewById(R.id.delete_img).performClick();   // its add mark
        menu.findViewById(R.id.ll_top_sure).performClick();          // 完成 -> saved
        menu.finish();
        MenuManageActivity.selectedMenus.clear();                    // a new process starts with an empty selection
        Activity again = launch(new Intent("com.app.features.classify"));
        GridView grid = again.findViewById(R.id.gridview);
        frames();
        assertTrue(grid.getCount() > 0 && shows(grid.getChildAt(grid.getCount() - 1), "费率查询"));
    }
}
