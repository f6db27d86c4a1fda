package app.invoice.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_invoice_info (built by its view holder from the looked-up views). */
public final class ItemInvoiceInfoBinding implements ViewBinding {
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final androidx.appcompat.widget.AppCompatImageView applyMakeinvoiceIcon;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout applyMakeinvoiceRoot;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView applyMakeinvoiceText;
  @NonNull public final androidx.constraintlayout.widget.Group applyRemakeinvoiceGroup;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView entranceIcon;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView entranceText;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView entranceTimeText;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView exitbIcon;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView exitbText;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView exitbTimeText;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout invoiceInfoLayout;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView invoiceState;
  @NonNull public final android.view.View line1;
  @NonNull public final android.view.View line2;
  @NonNull public final android.view.View line3;
  @NonNull public final com.app.features.base.view.DashLine lineVertical;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView moneyText;
  @NonNull public final androidx.appcompat.widget.AppCompatImageView selectIcon;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvErrorInfo;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView typeText;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView vehiclePlate;

  public ItemInvoiceInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView applyMakeinvoiceIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout applyMakeinvoiceRoot, @NonNull androidx.appcompat.widget.AppCompatTextView applyMakeinvoiceText, @NonNull androidx.constraintlayout.widget.Group applyRemakeinvoiceGroup, @NonNull androidx.appcompat.widget.AppCompatTextView entranceIcon, @NonNull androidx.appcompat.widget.AppCompatTextView entranceText, @NonNull androidx.appcompat.widget.AppCompatTextView entranceTimeText, @NonNull androidx.appcompat.widget.AppCompatTextView exitbIcon, @NonNull androidx.appcompat.widget.AppCompatTextView exitbText, @NonNull androidx.appcompat.widget.AppCompatTextView exitbTimeText, @NonNull androidx.constraintlayout.widget.ConstraintLayout invoiceInfoLayout, @NonNull androidx.appcompat.widget.AppCompatTextView invoiceState, @NonNull android.view.View line1, @NonNull android.view.View line2, @NonNull android.view.View line3, @NonNull com.app.features.base.view.DashLine lineVertical, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull androidx.appcompat.widget.AppCompatTextView moneyText, @NonNull androidx.appcompat.widget.AppCompatImageView selectIcon, @NonNull androidx.appcompat.widget.AppCompatTextView tvErrorInfo, @NonNull androidx.appcompat.widget.AppCompatTextView typeText, @NonNull androidx.appcompat.widget.AppCompatTextView vehiclePlate) {
    this.rootView = rootView;
    this.applyMakeinvoiceIcon = applyMakeinvoiceIcon;
    this.applyMakeinvoiceRoot = applyMakeinvoiceRoot;
    this.applyMakeinvoiceText = applyMakeinvoiceText;
    this.applyRemakeinvoiceGroup = applyRemakeinvoiceGroup;
    this.entranceIcon = entranceIcon;
    this.entranceText = entranceText;
    this.entranceTimeText = entranceTimeText;
    this.exitbIcon = exitbIcon;
    this.exitbText = exitbText;
    this.exitbTimeText = exitbTimeText;
    this.invoiceInfoLayout = invoiceInfoLayout;
    this.invoiceState = invoiceState;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.lineVertical = lineVertical;
    this.rootLayout = rootLayout;
    this.moneyText = moneyText;
    this.selectIcon = selectIcon;
    this.tvErrorInfo = tvErrorInfo;
    this.typeText = typeText;
    this.vehiclePlate = vehiclePlate;
  }

  @NonNull @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }
}
