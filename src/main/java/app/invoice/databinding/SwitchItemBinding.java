/*
 * Holds a row's root LinearLayout, a title TextView, a content LinearLayout and a SwitchButton,
 * all set once in the constructor. getRoot returns the root.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.app.features.base.view.SwitchButton;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView titleText;

  /**
   * rootView and contentLayout are both LinearLayout but sit first and fourth, so this order alone
   * decides which one becomes the root.
   */
  public SwitchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatTextView subText, @NonNull LinearLayout contentLayout, @NonNull
      SwitchButton switchButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
