package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

/** Date input as yyyyMMdd. */
public final class DateField extends EditField {
    public DateField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(8));
        this.input.setInputType(2);
    }

    @Override
    public final boolean canSubmit() {
        return currentValue().matches("\\d{8}");
    }

    @Override
    public final String getInputKey() {
        return "_input_date";
    }
}
