package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

/** Six-digit SMS verification code. */
public final class SmsField extends EditField {
    public SmsField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(6));
        this.input.setInputType(2);
    }

    @Override
    public final boolean canSubmit() {
        return currentValue().matches("\\d{6}");
    }

    @Override
    public final String getInputKey() {
        return "_input_sms";
    }
}
