/*
 * Builds each tab's view for a SmartTabLayout by inflating the given layout resource and finding
 * its title view by id. If no view has that id, it uses the inflated root instead when that root
 * is an AppCompatTextView. It sets the title from the pager adapter's page title for that
 * position. Each call appends the title view it found, or null, to tabTitles, so list indexes
 * match creation order.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabViewCreator implements SmartTabLayout.TabProvider {

    public final int tabLayoutRes;
    public final int titleViewId;
    public final LayoutInflater inflater;
    public List<AppCompatTextView> tabTitles = new ArrayList<>();// 需要显示的标签视图

    public TabViewCreator(Context context, int tabLayoutRes, int titleViewId) {
        tabTitles.clear();
        this.inflater = LayoutInflater.from(context);
        this.tabLayoutRes = tabLayoutRes;
        this.titleViewId = titleViewId;
    }


    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tabView = null;
        AppCompatTextView textView = null;
        // With NO_ID nothing is inflated, and the method returns a null tab view.
        if (tabLayoutRes != View.NO_ID) {
            tabView = inflater.inflate(tabLayoutRes, container, false);
        }
        if (titleViewId != View.NO_ID && tabView !=null) {
            textView = (AppCompatTextView) tabView.findViewById(titleViewId);
        }

        // isInstance is false for null, so this fallback applies only when a view was inflated.
        if (textView == null && AppCompatTextView.class.isInstance(tabView)) {
            textView = (AppCompatTextView) tabView;
        }

        if (textView != null) {
            textView.setText(adapter.getPageTitle(position));
        }
        tabTitles.add(textView);
        return tabView;
    }
}
