/*
 * Keeps references to a header layout rooted in a LinearLayout: two text views, a TabLayout, a
 * ViewPager and a divider view. Nothing here connects the tabs to the pager. The holder must link
 * them, for example with TabLayout.setupWithViewPager, and give the pager an adapter.
 */
package app.etc.order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final ViewPager viewPager;

  /**
   * textOne, textTwo and titleText share a type, so their order in the call decides which views
   * are kept as textOne and textTwo.
   */
  public TabHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager viewPager, @NonNull View divider) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
