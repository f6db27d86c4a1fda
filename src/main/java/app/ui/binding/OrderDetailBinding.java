/*
 * Typed holder for an order-detail layout rooted at a ConstraintLayout. It exposes views for the
 * amount, count and date, plus a type image, a divider and five numbered text views, each as a
 * final field. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatImageView typeImage;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final View divider;

  /**
   * The four labelText parameters are taken but not stored. Parameters are interleaved differently
   * from the field order, for example amountText, labelText1, countText, so callers must pass
   * views exactly in the declared positions. Passing them in field order would put countText's
   * view into labelText1 and shift every later argument by one.
   */
  public OrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView labelText1,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView text1, @NonNull AppCompatImageView typeImage,
      @NonNull AppCompatTextView labelText2, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView labelText3, @NonNull AppCompatTextView text3,
      @NonNull AppCompatTextView labelText4, @NonNull AppCompatTextView text4,
      @NonNull AppCompatTextView text5, @NonNull View divider) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.countText = countText;
    this.dateText = dateText;
    this.text1 = text1;
    this.typeImage = typeImage;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
