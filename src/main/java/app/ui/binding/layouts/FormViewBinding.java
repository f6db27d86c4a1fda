/*
 * Collects the views of a form rooted in a LinearLayout. It holds eight AppCompatEditText inputs,
 * nine numbered MaterialCardView cards with nine numbered icons, a header icon and a Group of
 * extra views. It also holds four buttons: confirm is an AppCompatButton, while primary, secondary
 * and submit are MaterialButtons. Fields are assigned once in the constructor and never
 * reassigned, so the holder can read input text or toggle cards for as long as the views exist.
 * Validation, listeners and reading input all happen in code that holds this object, and getRoot
 * returns the LinearLayout to attach.
 */
package app.ui.binding.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FormViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are declared in an order unrelated to their numbering (cardEighth comes before
   * cardFifth), while the constructor assigns them in numbered order, so find fields by name
   * rather than by position.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final MaterialCardView cardEighth;

  @NonNull
  public final AppCompatEditText inputCode;

  @NonNull
  public final MaterialCardView cardFifth;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final AppCompatImageView iconEighth;

  @NonNull
  public final AppCompatEditText inputAmount;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final MaterialCardView cardFourth;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final MaterialCardView cardNinth;

  @NonNull
  public final AppCompatImageView iconNinth;

  @NonNull
  public final AppCompatEditText inputAddress;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatEditText inputEmail;

  @NonNull
  public final AppCompatImageView iconSeventh;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final AppCompatImageView iconSixth;

  @NonNull
  public final AppCompatEditText inputNote;

  /**
   * Visibility set on this Group is applied to all the views it references at once. Those
   * references are defined outside this class.
   */
  @NonNull
  public final Group groupExtras;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final MaterialCardView cardSeventh;

  @NonNull
  public final MaterialCardView cardSixth;

  @NonNull
  public final AppCompatEditText inputPhone;

  @NonNull
  public final MaterialCardView cardThird;

  @NonNull
  public final AppCompatEditText inputRemark;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Plain CardView arguments (firstCardView to sixthCardView) and MaterialCardView arguments
   * (cardFirst to cardNinth) are separate, and the public card fields come only from the
   * MaterialCardView ones. MaterialCardView extends CardView, so a MaterialCardView placed in a
   * CardView slot compiles, and mix-ups between the two sets are not caught.
   */
  public FormViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton confirmButton,
      @NonNull CardView firstCardView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView firstLabel, @NonNull MaterialButton primaryButton,
      @NonNull FrameLayout frameLayout, @NonNull MaterialButton secondaryButton,
      @NonNull CardView secondCardView, @NonNull CardView thirdCardView,
      @NonNull AppCompatTextView secondLabel, @NonNull AppCompatEditText inputCode,
      @NonNull AppCompatEditText inputAmount, @NonNull AppCompatEditText inputName,
      @NonNull AppCompatEditText inputAddress, @NonNull AppCompatEditText inputEmail,
      @NonNull AppCompatEditText inputNote, @NonNull AppCompatEditText inputPhone,
      @NonNull AppCompatEditText inputRemark, @NonNull AppCompatTextView thirdLabel,
      @NonNull Group groupExtras, @NonNull CardView fourthCardView,
      @NonNull CardView fifthCardView, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth, @NonNull AppCompatImageView iconFifth,
      @NonNull AppCompatImageView iconSixth, @NonNull AppCompatImageView iconSeventh,
      @NonNull AppCompatImageView iconEighth, @NonNull AppCompatImageView iconNinth,
      @NonNull MaterialCardView cardFirst, @NonNull MaterialCardView cardSecond,
      @NonNull MaterialCardView cardThird, @NonNull MaterialCardView cardFourth,
      @NonNull MaterialCardView cardFifth, @NonNull MaterialCardView cardSixth,
      @NonNull MaterialCardView cardSeventh, @NonNull MaterialCardView cardEighth,
      @NonNull MaterialCardView cardNinth, @NonNull AppCompatTextView fourthLabel,
      @NonNull CardView sixthCardView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    // The eight inputs arrive as one consecutive run of AppCompatEditText arguments. Shifting the
    // run by one moves every later field onto its neighbour's view, for example inputAmount would
    // receive the name field.
    this.inputCode = inputCode;
    this.inputAmount = inputAmount;
    this.inputName = inputName;
    this.inputAddress = inputAddress;
    this.inputEmail = inputEmail;
    this.inputNote = inputNote;
    this.inputPhone = inputPhone;
    this.inputRemark = inputRemark;
    this.groupExtras = groupExtras;
    // iconFirst through iconNinth and cardFirst through cardNinth share the same first-to-ninth
    // numbering, which is the only link between an icon and a card in this class.
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.iconNinth = iconNinth;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.cardFourth = cardFourth;
    this.cardFifth = cardFifth;
    this.cardSixth = cardSixth;
    this.cardSeventh = cardSeventh;
    this.cardEighth = cardEighth;
    this.cardNinth = cardNinth;
    // Each final field has to be assigned exactly once here, and the compiler enforces that.
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout that contains every field's view.
    return rootView;
  }
}
