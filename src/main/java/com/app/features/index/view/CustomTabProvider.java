/*
 * Builds SmartTabLayout tab views from a layout resource and keeps each tab's title view so
 * callers can restyle the tabs later. createTabView inflates the layout, then finds the text view
 * by id or falls back to the root if it is an AppCompatTextView. It sets the adapter's page title
 * on that view and appends it to the list that getTabViews returns.
 */
package com.app.features.index.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTabProvider implements SmartTabLayout.TabProvider {
    private final int tabViewLayoutId;
    private final int tabViewTextViewId;
    private final LayoutInflater inflater;
    private List<AppCompatTextView> tabViews=new ArrayList<>();


    public CustomTabProvider(Context context, int tabViewLayoutId, int tabViewTextViewId) {
        this.tabViews.clear();
        this.inflater = LayoutInflater.from(context);
        this.tabViewLayoutId = tabViewLayoutId;
        this.tabViewTextViewId = tabViewTextViewId;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = null;
        AppCompatTextView tabTitleView = null;

        if (this.tabViewLayoutId != View.NO_ID) {
            tabView = inflater.inflate(this.tabViewLayoutId, container, false);
        }

        if (this.tabViewTextViewId != View.NO_ID && tabView != null) {
            // The view found under this id must be an AppCompatTextView, otherwise this cast
            // throws ClassCastException.
            tabTitleView = (AppCompatTextView) tabView.findViewById(tabViewTextViewId);
        }

        if (tabTitleView == null && AppCompatTextView.class.isInstance(tabView)) {
            tabTitleView = (AppCompatTextView) tabView;
        }

        if (tabTitleView != null) {
            tabTitleView.setText(adapter.getPageTitle(position));
        }
        // One entry is added for every call, and it is null when no title view was found, so
        // callers of getTabViews must allow null entries.
        tabViews.add(tabTitleView);

        return tabView;
    }
    /**
     * 获取TabViews
     */
    public List<AppCompatTextView> getTabViews(){
      // Returns the provider's own list, which grows as each tab is created.
      return tabViews;
    }
}
