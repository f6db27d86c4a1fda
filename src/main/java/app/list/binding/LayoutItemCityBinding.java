package app.list.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout_item_city: the row, its select mark and the city name. */
public final class LayoutItemCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCityName;

  public LayoutItemCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvCityName = tvCityName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
