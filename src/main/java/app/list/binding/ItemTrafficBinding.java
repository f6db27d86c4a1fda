/*
 * View binding for a traffic list item. It holds the root LinearLayout, its icon ImageView and its
 * title TextView, all marked non-null, and returns the LinearLayout as the root view.
 */
package app.list.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTrafficBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  public ItemTrafficBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView titleView) {
    this.root = root;
    this.icon = icon;
    this.titleView = titleView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

}
