/*
 * Holds an item layout with a ConstraintLayout root, title, subtitle and value texts, and an icon.
 * Each is assigned once in the constructor and exposed as a final field, and getRoot returns the
 * item's root.
 */
package app.ui.binding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * titleText, subtitleText, hintText and valueText are all AppCompatTextView and are told apart
   * only by position. subtitleText is the fourth argument and valueText the sixth, with hintText
   * between them, so a call that is off by one puts the hint's view into valueText.
   */
  public SummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatImageView iconArrow) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
