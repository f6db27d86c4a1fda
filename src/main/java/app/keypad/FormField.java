package app.keypad;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.pay.util.JsonUtils;

/**
 * A row of the payment forms built from one server JSON item ("name", "label", "value",
 * "placeholder", "readonly", "required", "prefix", "regex" ...): a label above a row layout that
 * the subclass fills with its input.
 */
public abstract class FormField extends LinearLayout {

    /** What CardFormModel asks of every field when it checks and collects the form. */
    public interface FormFieldValue {
        boolean canSubmit();

        boolean isComplete();

        String currentValue();
    }

    public Context context;
    public JSONObject data;
    public String key;
    public String label;
    public String value;
    public String prefix;
    public String regex;
    public String desc;
    public boolean fixed;
    public boolean required;
    public RelativeLayout parentLayout;
    public RelativeLayout container;
    /** The server's tip under the input ("tip") and its divider; the summary line; an error ("error"). */
    public String tip;
    public String errorMessage;
    public TextView tipView;
    public View tipDividerView;
    public TextView summaryView;

    public FormField(Context context, JSONObject data, String desc) {
        super(context);
        this.context = context;
        this.data = data;
        this.desc = desc;
        setOrientation(VERTICAL);
        this.key = JsonUtils.optString(data, "name");
        this.label = JsonUtils.optString(data, "label");
        this.value = JsonUtils.optString(data, "value");
        this.prefix = JsonUtils.optString(data, "prefix");
        this.regex = JsonUtils.optString(data, "regex");
        this.fixed = "true".equalsIgnoreCase(JsonUtils.optString(data, "readonly"));
        this.required = "true".equalsIgnoreCase(JsonUtils.optString(data, "required"));
        if (this.prefix == null) this.prefix = "";
        if (this.value == null) this.value = "";
        this.parentLayout = new RelativeLayout(context);
        this.container = this.parentLayout;
        addView(this.parentLayout, new LinearLayout.LayoutParams(-1, -2));
        this.tip = JsonUtils.optString(data, "tip");
        this.errorMessage = JsonUtils.optString(data, "error");
        this.tipDividerView = new View(context);
        this.tipDividerView.setBackgroundColor(0xFFDDDDDD);
        addView(this.tipDividerView, new LinearLayout.LayoutParams(-1, 1));
        this.tipView = new TextView(context);
        this.tipView.setTextSize(12.0f);
        addView(this.tipView);
        boolean hasTip = this.tip != null && this.tip.length() > 0;
        this.tipView.setText(hasTip ? this.tip : "");
        this.tipView.setVisibility(hasTip ? VISIBLE : GONE);
        this.tipDividerView.setVisibility(hasTip ? VISIBLE : GONE);
        this.summaryView = new TextView(context);
        this.summaryView.setVisibility(GONE);
        addView(this.summaryView);
    }

    /** Whether the field's label and input share one line. */
    public boolean isSingleLine() {
        return false;
    }

    public abstract boolean canSubmit();

    /** A field is complete when its value can be submitted, unless it says otherwise. */
    public boolean isComplete() {
        return canSubmit();
    }

    public abstract String currentValue();

    /** The key the typed value is reported under when the server names none. */
    public String getInputKey() {
        return key;
    }
}
