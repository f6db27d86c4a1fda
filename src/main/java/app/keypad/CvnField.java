/*
 * Card verification code field limited to three characters that can be submitted only when exactly
 * three characters are entered.
 */
package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

public final class CvnField extends EditField {
    public CvnField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(3));
        this.input.setInputType(18);
    }

    @Override
    public final boolean canSubmit() {
        return 3 == currentValue().length();
    }

    @Override
    public final String getInputKey() {
        return "_input_cvn2";
    }
}
