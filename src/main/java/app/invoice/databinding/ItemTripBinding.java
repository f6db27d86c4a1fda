package app.invoice.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_trip (built by its view holder from the looked-up views). */
public final class ItemTripBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView enstation;
  @NonNull public final android.widget.TextView exstation;
  @NonNull public final android.widget.TextView fee;
  @NonNull public final android.widget.TextView invoiceNum;
  @NonNull public final android.widget.LinearLayout llDetailOne;
  @NonNull public final android.widget.TextView payOrderno;
  @NonNull public final android.widget.TextView payType;
  @NonNull public final android.widget.TextView platenum;
  @NonNull public final android.widget.TextView tvPosition;
  @NonNull public final android.widget.TextView vehtype;

  public ItemTripBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView enstation, @NonNull android.widget.TextView exstation, @NonNull android.widget.TextView fee, @NonNull android.widget.TextView invoiceNum, @NonNull android.widget.LinearLayout llDetailOne, @NonNull android.widget.TextView payOrderno, @NonNull android.widget.TextView payType, @NonNull android.widget.TextView platenum, @NonNull android.widget.TextView tvPosition, @NonNull android.widget.TextView vehtype) {
    this.rootView = rootView;
    this.enstation = enstation;
    this.exstation = exstation;
    this.fee = fee;
    this.invoiceNum = invoiceNum;
    this.llDetailOne = llDetailOne;
    this.payOrderno = payOrderno;
    this.payType = payType;
    this.platenum = platenum;
    this.tvPosition = tvPosition;
    this.vehtype = vehtype;
  }

  @NonNull @Override public android.widget.LinearLayout getRoot() { return rootView; }
}
