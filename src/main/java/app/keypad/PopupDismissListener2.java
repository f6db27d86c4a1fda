/*
 * Resets the scrolled form's layout when the keypad popup closes, using the ScrollView and saved
 * height that KeypadPopup holds.
 */
package app.keypad;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.pay.res.Dimens;

// Dismiss
public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
  public final KeypadPopup keypad;

  public PopupDismissListener2(final KeypadPopup owner) {
    this.keypad = owner;
  }

  // IMPLEMENT OnDismissListener
  @Override
  public final void onDismiss() {
    if (keypad.scrollView != null) {
      // The ScrollView's layout params must be margin-based for this cast. bottomMargin and height
      // are reset, then setLayoutParams applies them.
      final ViewGroup.MarginLayoutParams lp =
          (ViewGroup.MarginLayoutParams) keypad.scrollView.getLayoutParams();
      lp.bottomMargin = Dimens.MARGIN_BOTTOM;
      // restore previous ScrollView height
      lp.height = keypad.savedScrollHeight;
      keypad.scrollView.setLayoutParams(lp);
    }
  }

}
