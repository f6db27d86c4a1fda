package com.app.features.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Bottom navigation with the item switch by index and an animation switch. */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the selected item's shift/scale animation on or off. */
    public void enableAnimation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == getSelectedItemId()) return i;
        }
        return -1;
    }

    /** Selects the item at index as a tap would (listeners run). */
    public void setCurrentItem(int index) {
        MenuItem item = getMenu().getItem(index);
        setSelectedItemId(item.getItemId());
    }
}
