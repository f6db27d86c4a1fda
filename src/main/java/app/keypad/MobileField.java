package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

/** Mobile number: 11 digits starting with 1. */
public final class MobileField extends EditField {
    public MobileField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(11));
        this.input.setInputType(2);
    }

    @Override
    public final boolean canSubmit() {
        return 11 == currentValue().length() && currentValue().startsWith("1");
    }

    @Override
    public final String getInputKey() {
        return "_input_mobile";
    }
}
