package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

/** Card expiry as MMYY; the month must be 01 to 12. */
public final class ExpireField extends EditField {
    public ExpireField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(4));
        this.input.setInputType(2);
    }

    @Override
    public final boolean canSubmit() {
        return currentValue().matches("(0[1-9]|1[0-2])\\d{2}");
    }

    @Override
    public final String getInputKey() {
        return "_input_expire";
    }
}
