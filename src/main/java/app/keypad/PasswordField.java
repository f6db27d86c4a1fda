package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

/** Six-digit password, masked (18 = number password). */
public final class PasswordField extends EditField {
    public PasswordField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(6));
        this.input.setInputType(18);
    }

    @Override
    public final boolean canSubmit() {
        return 6 == currentValue().length();
    }

    @Override
    public final String getInputKey() {
        return "_input_password";
    }
}
