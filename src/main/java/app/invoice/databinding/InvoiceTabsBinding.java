/*
 * Wraps a layout whose root is a LinearLayout holding a TabLayout and a ViewPager. bind looks up
 * both children by id under the given root, then either returns a binding with all three stored or
 * throws, so a binding it returns holds no null fields.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privevia.nmairrecharge.R;

public final class InvoiceTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public InvoiceTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a LinearLayout; for any other type, the cast at the return throws
   * ClassCastException. The tab layout is checked first, so when both children are absent the
   * message names the tab layout id.
   */
  @NonNull
  public static InvoiceTabsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.invoice_tablayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.invoice_viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new InvoiceTabsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
