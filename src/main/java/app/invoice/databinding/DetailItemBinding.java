/*
 * Holds typed references to a detail row: a root LinearLayout with left and right icons, an info
 * layout, a submit button, and text views for header, name, value, status, amount and note. The
 * constructor fills the final fields once, and getRoot returns the root so the row can be handed
 * on as one View.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Parameter order is not the field order: the submit button comes second, both icons come before
   * the info layout, and amount and note come last. Most neighbours here are AppCompatTextView, so
   * a call with two of them swapped compiles and shows up only at runtime, as text in the wrong
   * view.
   */
  public DetailItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton submitButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView leftIcon, @NonNull
      AppCompatImageView rightIcon, @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView
      infoTitle, @NonNull AppCompatTextView infoValue, @NonNull AppCompatTextView infoDescription,
      @NonNull AppCompatTextView headerText, @NonNull TextView nameText, @NonNull
      AppCompatTextView valueText, @NonNull TextView statusText, @NonNull AppCompatTextView
      amountText, @NonNull AppCompatTextView noteText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.infoLayout = infoLayout;
    this.headerText = headerText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.noteText = noteText;
  }

  /**
   * Returns the LinearLayout passed first to the constructor; the other fields are read directly,
   * not through it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
