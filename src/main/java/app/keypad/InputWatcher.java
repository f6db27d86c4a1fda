/*
 * Passes an EditField's text edits back to it. Each change goes as a string to the owner's
 * optional value listener, and the final Editable goes to the owner's own onTextChanged.
 */
package app.keypad;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

// EditField content watcher
public final class InputWatcher implements TextWatcher {
  public final EditField owner;

  public InputWatcher(final EditField field) {
    this.owner = field;
  }

  // IMPLEMENT TextWatcher
  public final void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2,
      final int arg3) {
    if (owner.input.hasFocus() && TextUtils.isEmpty(owner.input.getValue())) {
      final String rewrite = owner.prefix + owner.getInputKey();
    }
  }

  // IMPLEMENT TextWatcher
  public final void onTextChanged(final CharSequence value, final int arg1, final int arg2,
      final int arg3) {
    // The listener is optional; without it, only the afterTextChanged path reaches the owner.
    if (owner.listener != null) {
      owner.listener.onValueSet(owner.input, value.toString());
    }
  }

  // IMPLEMENT TextWatcher
  public final void afterTextChanged(final Editable value) {
    owner.onTextChanged(value);
  }
}
