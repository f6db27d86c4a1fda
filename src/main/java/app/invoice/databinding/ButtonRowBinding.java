/*
 * Bundles a row layout's views into final fields so callers use them without lookups by id: a root
 * LinearLayout, an inner button LinearLayout, an AppCompatButton and a message TextView. getRoot
 * hands back the root as a plain View.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments are root, button layout, button, then text. The first two are both LinearLayout, so
   * passing them swapped still compiles and points buttonLayout at the root.
   */
  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatButton actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
