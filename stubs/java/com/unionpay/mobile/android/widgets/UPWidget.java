// Stand-in for the UnionPay payment control (UPWidget, its secure password input with a native keypad; not served on Maven Central): only the members this app calls.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.text.InputType;

import org.json.JSONObject;

import app.keypad.EditField;

/**
 * The payment password input. The real widget takes the digits through its own native keypad;
 * here it is a masked numeric input of 6 digits that clears when it gets focus again.
 */
public class UPWidget extends EditField {
    public boolean focused;

    public UPWidget(Context context, int width, JSONObject data, String title) {
        super(context, width, data, title);
        this.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.input.widgetListener = this;
    }

    /** Focus changes from the input: a new entry starts from an empty field. */
    public void b(boolean hasFocus) {
        if (hasFocus && !focused) this.input.setText("");
        focused = hasFocus;
    }

    @Override
    public boolean canSubmit() {
        return currentValue().length() == 6;
    }

    @Override
    public String getInputKey() {
        return "_input_pwd";
    }
}
