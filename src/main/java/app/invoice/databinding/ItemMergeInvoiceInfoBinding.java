package app.invoice.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_merge_invoice_info (built by its view holder from the looked-up views). */
public final class ItemMergeInvoiceInfoBinding implements ViewBinding {
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final androidx.appcompat.widget.AppCompatImageView applyMakeinvoiceIcon;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout applyMakeinvoiceRoot;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView applyMakeinvoiceText;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView invoiceState;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView invoiceTitle;
  @NonNull public final android.view.View line1;
  @NonNull public final android.widget.LinearLayout llNum;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView money;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView num;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView plateNum;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tvApplyTime;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView type;

  public ItemMergeInvoiceInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView applyMakeinvoiceIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout applyMakeinvoiceRoot, @NonNull androidx.appcompat.widget.AppCompatTextView applyMakeinvoiceText, @NonNull androidx.appcompat.widget.AppCompatTextView invoiceState, @NonNull androidx.appcompat.widget.AppCompatTextView invoiceTitle, @NonNull android.view.View line1, @NonNull android.widget.LinearLayout llNum, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull androidx.appcompat.widget.AppCompatTextView money, @NonNull androidx.appcompat.widget.AppCompatTextView num, @NonNull androidx.appcompat.widget.AppCompatTextView plateNum, @NonNull androidx.appcompat.widget.AppCompatTextView tvApplyTime, @NonNull androidx.appcompat.widget.AppCompatTextView type) {
    this.rootView = rootView;
    this.applyMakeinvoiceIcon = applyMakeinvoiceIcon;
    this.applyMakeinvoiceRoot = applyMakeinvoiceRoot;
    this.applyMakeinvoiceText = applyMakeinvoiceText;
    this.invoiceState = invoiceState;
    this.invoiceTitle = invoiceTitle;
    this.line1 = line1;
    this.llNum = llNum;
    this.rootLayout = rootLayout;
    this.money = money;
    this.num = num;
    this.plateNum = plateNum;
    this.tvApplyTime = tvApplyTime;
    this.type = type;
  }

  @NonNull @Override public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }
}
