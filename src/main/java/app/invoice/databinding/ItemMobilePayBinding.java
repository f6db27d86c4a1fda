package app.invoice.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_mobile_pay (built by its view holder from the looked-up views). */
public final class ItemMobilePayBinding implements ViewBinding {
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final android.widget.ImageView ivIcon;
  @NonNull public final android.widget.TextView tvBind;
  @NonNull public final android.widget.TextView tvBottomLine;
  @NonNull public final android.widget.TextView tvPayName;
  @NonNull public final android.widget.TextView tvUnbind;
  @NonNull public final android.widget.TextView tvUserok;

  public ItemMobilePayBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvBind, @NonNull android.widget.TextView tvBottomLine, @NonNull android.widget.TextView tvPayName, @NonNull android.widget.TextView tvUnbind, @NonNull android.widget.TextView tvUserok) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBind = tvBind;
    this.tvBottomLine = tvBottomLine;
    this.tvPayName = tvPayName;
    this.tvUnbind = tvUnbind;
    this.tvUserok = tvUserok;
  }

  @NonNull @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }
}
