/*
 * Holds a card screen whose root is a ScrollView. It exposes a CardView container, a title text,
 * an icon image, and four plain View fields named as dividers and a separator. The fields are
 * final and set once in the constructor. getRoot returns the ScrollView itself, not a LinearLayout
 * as in most bindings here.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ScrollCardBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as plain View, so without a cast only View methods such as setVisibility apply.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * This long positional list means every argument must sit in its own slot. divider,
   * bottomDivider, separator and footerDivider are all View, and titleText shares the
   * AppCompatTextView type with most of its neighbours, so a shifted argument compiles and binds a
   * field to the wrong view.
   */
  public ScrollCardBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatImageView dateIcon, @NonNull LinearLayout dateLayout,
      @NonNull AppCompatTextView emailText, @NonNull View bottomDivider, @NonNull
      AppCompatTextView emailLabel, @NonNull AppCompatImageView emailIcon, @NonNull
      AppCompatTextView levelText, @NonNull AppCompatImageView levelIcon, @NonNull
      AppCompatTextView phoneLabel, @NonNull AppCompatImageView phoneIcon, @NonNull
      AppCompatTextView phoneText, @NonNull View separator, @NonNull CardView cardContainer,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView nameText, @NonNull
      AppCompatTextView roleText, @NonNull View divider, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView dirIcon, @NonNull AppCompatTextView emptyText,
      @NonNull View footerDivider, @NonNull AppCompatTextView message,
      @NonNull AppCompatImageView copyIcon, @NonNull AppCompatTextView submitButton,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.separator = separator;
    this.cardContainer = cardContainer;
    this.footerDivider = footerDivider;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
