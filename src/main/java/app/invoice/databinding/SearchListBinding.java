/*
 * Binds a searchable list screen. It holds a header ConstraintLayout, a title and a back icon, a
 * search layout with a search icon and an EditText, and a filter layout with filter and sort text.
 * It also holds a RecyclerView, a SwipeRefreshLayout, an empty state of image, text and Group, and
 * action and footer views. Everything is kept in final fields set once by the constructor, and
 * getRoot returns the root LinearLayout.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Filled from the constructor parameter named backImage, so the field and argument names differ.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView footerHint;

  /**
   * Filled from the parameter named footerTitle; footerHint is a separate TextView passed right
   * after it.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * There are many positional arguments, and six are TextView: title, filter, sort, empty, footer
   * title and footer hint. Misplacing two of them compiles and swaps their fields. The assignments
   * below store backImage in backIcon and footerTitle in footerText.
   */
  public SearchListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView titleText, @NonNull RecyclerView listView, @NonNull ImageView backImage,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchLayout, @NonNull LinearLayout
      rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterText, @NonNull TextView sortText, @NonNull SwipeRefreshLayout
      refreshLayout, @NonNull AppCompatImageView emptyImage, @NonNull TextView emptyText, @NonNull
      Group emptyGroup, @NonNull AppCompatImageView actionIcon, @NonNull AppCompatTextView
      actionText, @NonNull TextView footerTitle, @NonNull TextView footerHint, @NonNull EditText
      searchInput) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.backIcon = backImage;
    this.contentLayout = contentLayout;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.filterText = filterText;
    this.footerHint = footerHint;
    this.footerText = footerTitle;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.sortText = sortText;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.filterLayout = filterLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
