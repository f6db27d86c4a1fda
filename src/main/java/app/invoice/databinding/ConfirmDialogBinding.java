/*
 * Gives typed access to a dialog layout's root LinearLayout, confirm button, title and message
 * text views and a divider, all stored once at construction in final fields. getRoot returns the
 * root LinearLayout as a View.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Here the title comes before the message, the reverse of the field order. Both are TextView, so
   * a swapped call compiles and binds each field to the other view.
   */
  public ConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull TextView titleText, @NonNull
      ImageView closeIcon, @NonNull TextView messageText, @NonNull View divider) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
