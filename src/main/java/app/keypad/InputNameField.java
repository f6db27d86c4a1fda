package app.keypad;

import android.content.Context;

import org.json.JSONObject;

public final class InputNameField extends EditField {

  public InputNameField(final Context ctx, final int pos, final JSONObject obj, final String style) {
    super(ctx, pos, obj, style);
  }

  // IMPLEMENT BaseField
  @Override
  public final boolean canSubmit() {
    // An optional field always passes. A required one fails only when empty, and currentValue()
    // must be non-null.
    if (!required) {
      return true;
    }
    if (currentValue().length() == 0) {
      return false;
    }
    return true;
  }

  @Override
  public final String getInputKey() {
    return "_input_name";
  }
}
