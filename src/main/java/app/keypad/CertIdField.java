/*
 * ID number field that limits input to 32 characters and can be submitted only when the value is
 * non-empty and at most 32 characters long.
 */
package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

public final class CertIdField extends EditField {
    public CertIdField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(32));
    }

    @Override
    public final boolean canSubmit() {
        if (currentValue().length() == 0 || currentValue().length() > 32) {
            return false;
        }
        return true;
    }

    @Override
    public final String getInputKey() {
        return "_input_certId";
    }
}
