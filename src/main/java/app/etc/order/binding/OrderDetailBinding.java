/*
 * Keeps ready references to the views of an order detail layout rooted in a LinearLayout: ten text
 * views, two icons, two plain views and one card. The constructor receives the layout's views in a
 * fixed order and assigns each public field from the argument of the same name. There is no bind
 * method here, so the caller must locate the views itself. getRoot hands back the LinearLayout for
 * attaching to the screen.
 */
package app.etc.order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from the argument named card, which comes right after cardFour in the list, not from
   * cardOne.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final AppCompatTextView textEight;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textNine;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textTen;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * Argument order does not follow field order: textOne is the third argument and textTen the
   * thirty-third. Many AppCompatTextView arguments sit close together, so a misplaced argument
   * still compiles and binds the wrong text.
   */
  public OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatTextView textOne, @NonNull CardView cardOne,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView textFour, @NonNull View viewOne,
      @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView textSix,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatTextView textSeven, @NonNull AppCompatTextView labelFour,
      @NonNull ConstraintLayout receiptOne, @NonNull ConstraintLayout receiptTwo,
      @NonNull ConstraintLayout receiptThree, @NonNull CardView cardTwo,
      @NonNull AppCompatTextView textEight, @NonNull Group groupReceipt,
      @NonNull AppCompatTextView textNine, @NonNull CardView cardThree,
      @NonNull CardView cardFour, @NonNull CardView card, @NonNull View viewTwo,
      @NonNull AppCompatTextView labelFive, @NonNull AppCompatTextView labelSix,
      @NonNull AppCompatTextView labelSeven, @NonNull AppCompatTextView textTen,
      @NonNull AppCompatTextView labelEight) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.iconOne = iconOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.viewOne = viewOne;
    this.textFive = textFive;
    this.textSix = textSix;
    this.iconTwo = iconTwo;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.card = card;
    this.viewTwo = viewTwo;
    this.textTen = textTen;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout passed to the constructor, unchanged.
    return rootView;
  }
}
