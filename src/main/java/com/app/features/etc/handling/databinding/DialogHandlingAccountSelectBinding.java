package com.app.features.etc.handling.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_handling_account_select (built by app.etc.handling.dialog.ViewBinder). */
public final class DialogHandlingAccountSelectBinding implements ViewBinding {
  @NonNull public final CardView rootView;
  @NonNull public final AppCompatTextView cancelBtn;
  @NonNull public final RecyclerView certificateList;
  @NonNull public final AppCompatImageView closeBtn;
  @NonNull public final AppCompatTextView confirmBtn;
  @NonNull public final View horizontalLine;
  @NonNull public final AppCompatTextView selectCertificateHandingTitle;
  @NonNull public final View verticalLine;

  public DialogHandlingAccountSelectBinding(@NonNull CardView rootView, @NonNull AppCompatTextView cancelBtn,
      @NonNull RecyclerView certificateList, @NonNull AppCompatImageView closeBtn, @NonNull AppCompatTextView confirmBtn,
      @NonNull View horizontalLine, @NonNull AppCompatTextView selectCertificateHandingTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.certificateList = certificateList;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.horizontalLine = horizontalLine;
    this.selectCertificateHandingTitle = selectCertificateHandingTitle;
    this.verticalLine = verticalLine;
  }

  @NonNull @Override public CardView getRoot() { return rootView; }
}
