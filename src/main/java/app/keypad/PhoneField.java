/*
 * Phone number field limited to 11 numeric characters. When the JSON gives a non-empty
 * "button_label", a grey clickable text view is placed beside the input, and its clicks reach the
 * action listener through PhoneChangeClickListener with the "button_action" string. canSubmit uses
 * the field's regex when one is set; otherwise it needs eleven characters starting with "1". A
 * fixed field is always submittable.
 */
package app.keypad;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.pay.res.Colors;
import app.pay.util.JsonUtils;

public final class PhoneField extends EditField {
    /**
     * Left null by the constructor; it has to be assigned before the side button can do anything.
     */
    public PhoneChangeAction actionListener;
    public String action;
    public String label;

    public interface PhoneChangeAction {
    }

    public PhoneField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str);
        this.label = null;
        this.action = null;
        this.actionListener = null;
        this.label = JsonUtils.optString(jSONObject, "button_label");
        this.action = JsonUtils.optString(jSONObject, "button_action");
        this.input.configure(new InputFilter.LengthFilter(11));
        this.input.setInputType(2);
        if (this.label != null && this.label.length() > 0) {
            // The input is given full width at Colors.barHeight before the side view is added next
            // to it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, Colors.barHeight);
            layoutParams.addRule(9, -1);
            layoutParams.addRule(15, -1);
            this.input.setLayoutParams(layoutParams);
            TextView textView = new TextView(getContext());
            textView.setGravity(17);
            textView.setText(this.label);
            textView.setTextColor(-7829368);
            textView.setTextSize(16.0f);
            textView.setOnClickListener(new PhoneChangeClickListener(this));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
            this.input.addSideView(textView, layoutParams2);
        }
    }

    @Override
    public final String currentValue() {
        return this.input.getText();
    }

    @Override
    public final boolean canSubmit() {
        if (this.fixed) {
            return true;
        }
        if (this.regex == null || TextUtils.isEmpty(this.regex)) {
            // Without a regex, "13800000000" passes, while "23800000000" or any ten-digit value
            // fails.
            if (11 == currentValue().length() && currentValue().startsWith("1")) {
                return true;
            }
            return false;
        } else if (currentValue().matches(this.regex)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String getInputKey() {
        return "_input_phoneNO";
    }
}
