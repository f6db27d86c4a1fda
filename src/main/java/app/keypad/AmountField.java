package app.keypad;

import android.content.Context;
import android.text.InputFilter;

import org.json.JSONObject;

/** Amount input: digits with up to two decimals (8194 = number with decimals). */
public final class AmountField extends EditField {
    public AmountField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.input.configure(new InputFilter.LengthFilter(12));
        this.input.setInputType(8194);
    }

    @Override
    public final boolean canSubmit() {
        return currentValue().matches("\\d+(\\.\\d{1,2})?");
    }

    @Override
    public final String getInputKey() {
        return "_input_amount";
    }
}
