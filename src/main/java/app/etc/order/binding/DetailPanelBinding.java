/*
 * Holds direct references to the views of a detail panel whose root is a LinearLayout: a title, an
 * input field, three MaterialButtons with their icons, several text views, an action button, a
 * divider and a ConstraintLayout Group. Every reference is set once in the constructor and never
 * changes afterwards, so callers can update the panel without repeated lookups. No lookup or null
 * check happens here, so whoever builds the object must supply each view. getRoot returns the
 * LinearLayout that the host attaches to the screen.
 */
package app.etc.order.binding;

import android.view.View;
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

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so one call
   * shows or hides a whole section of the panel.
   */
  @NonNull
  public final Group groupPanel;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView titleText;

  public DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText inputField,
      @NonNull CardView firstCard, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatImageView firstIcon, @NonNull CardView secondCard,
      @NonNull AppCompatTextView thirdLabel, @NonNull View divider,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView textTwo, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView textThree, @NonNull Group groupPanel,
      @NonNull AppCompatTextView textFour, @NonNull CardView thirdCard,
      @NonNull AppCompatTextView fourthLabel, @NonNull MaterialButton buttonOne,
      @NonNull AppCompatImageView iconTwo, @NonNull MaterialButton buttonTwo,
      @NonNull AppCompatImageView iconThree, @NonNull MaterialButton buttonThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.titleText = titleText;
    this.divider = divider;
    this.textOne = textOne;
    this.iconImage = iconImage;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.groupPanel = groupPanel;
    this.textFour = textFour;
    this.buttonOne = buttonOne;
    this.iconTwo = iconTwo;
    this.buttonTwo = buttonTwo;
    this.iconThree = iconThree;
    this.buttonThree = buttonThree;
    this.iconFour = iconFour;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout given to the constructor. This is the view a ViewBinding user
    // passes to setContentView or returns as a fragment's view.
    return rootView;
  }
}
