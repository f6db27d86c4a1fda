/*
 * Gives direct access to the views of a receipt screen rooted in a LinearLayout: eighteen text
 * views, three ConstraintLayout containers, four plain views, an icon, a ConstraintLayout Group
 * and a submit MaterialButton. The constructor is the only way in. It receives the views in a
 * fixed order and assigns each public field from the argument of the same name, after which the
 * references never change. Callers read or update the views through these fields and attach the
 * LinearLayout from getRoot to the display.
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

import com.google.android.material.button.MaterialButton;

public final class ReceiptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * A ConstraintLayout container, so hiding it also hides everything placed inside it.
   */
  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewFour;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView textEight;

  @NonNull
  public final AppCompatTextView textNine;

  @NonNull
  public final AppCompatTextView textTen;

  @NonNull
  public final AppCompatTextView textEleven;

  @NonNull
  public final AppCompatTextView textTwelve;

  /**
   * Visibility set on this Group is applied to every view it references, so one call toggles
   * several receipt rows together. Which views it covers is decided outside this class.
   */
  @NonNull
  public final Group groupPanel;

  @NonNull
  public final AppCompatTextView textThirteen;

  /**
   * The only MaterialButton in this binding. Nothing here sets a click listener, so the holder of
   * the binding must attach one.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final AppCompatTextView textFourteen;

  @NonNull
  public final AppCompatTextView textFifteen;

  @NonNull
  public final AppCompatTextView textSixteen;

  @NonNull
  public final AppCompatTextView textSeventeen;

  @NonNull
  public final AppCompatTextView textEighteen;

  /**
   * Text, label, section and card arguments are interleaved, so an argument's position, not its
   * type, decides which field it fills. For example, textSeventeen, textEighteen and labelTwelve
   * are adjacent AppCompatTextView arguments, so swapping any two of them compiles and silently
   * binds the wrong text.
   */
  public ReceiptBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull CardView cardOne, @NonNull ConstraintLayout layoutOne,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView labelFour,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView labelFive,
      @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView labelSix,
      @NonNull AppCompatImageView imageView, @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull View viewThree, @NonNull View viewFour, @NonNull AppCompatTextView textSix,
      @NonNull AppCompatTextView textSeven, @NonNull AppCompatTextView labelSeven,
      @NonNull ConstraintLayout layoutTwo, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView textEight, @NonNull AppCompatTextView textNine,
      @NonNull AppCompatTextView textTen, @NonNull AppCompatTextView labelEight,
      @NonNull ConstraintLayout sectionOne, @NonNull ConstraintLayout sectionTwo,
      @NonNull CardView cardTwo, @NonNull AppCompatTextView textEleven,
      @NonNull AppCompatTextView labelNine, @NonNull AppCompatTextView textTwelve,
      @NonNull Group groupPanel, @NonNull AppCompatTextView textThirteen,
      @NonNull MaterialButton submitButton, @NonNull ConstraintLayout layoutThree,
      @NonNull AppCompatTextView textFourteen, @NonNull AppCompatTextView textFifteen,
      @NonNull AppCompatTextView labelTen, @NonNull CardView cardThree,
      @NonNull ConstraintLayout sectionThree, @NonNull AppCompatTextView textSixteen,
      @NonNull AppCompatTextView labelEleven, @NonNull CardView cardFour,
      @NonNull ConstraintLayout sectionFour, @NonNull AppCompatTextView textSeventeen,
      @NonNull AppCompatTextView textEighteen, @NonNull AppCompatTextView labelTwelve,
      @NonNull AppCompatTextView labelThirteen) {
    // Each final field must be assigned exactly once in this constructor, or the class does not
    // compile. A field left out is therefore caught at build time, while a wrong argument in the
    // call is not.
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.layoutOne = layoutOne;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
    this.viewFour = viewFour;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.layoutTwo = layoutTwo;
    this.iconImage = iconImage;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.groupPanel = groupPanel;
    this.textThirteen = textThirteen;
    this.submitButton = submitButton;
    this.layoutThree = layoutThree;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root LinearLayout, the parent of every view held in the fields.
    return rootView;
  }
}
