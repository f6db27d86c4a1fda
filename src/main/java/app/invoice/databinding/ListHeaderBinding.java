/*
 * Holds a list layout's root LinearLayout, its title, date, count and empty-state text views, and
 * a RecyclerView, all assigned once in the constructor. getRoot returns the root.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  /**
   * The order is title, date, list, icon, empty text, then count. Four of these are TextView, so a
   * swap among them compiles and binds the wrong field; for example, countText could end up
   * holding the date view.
   */
  public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull
      TextView dateText, @NonNull RecyclerView listView, @NonNull ImageView emptyIcon, @NonNull
      TextView emptyText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.listView = listView;
    this.emptyText = emptyText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
