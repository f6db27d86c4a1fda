package app.keypad;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.CryptoUtil;

/**
 * The input row of a form field: a borderless EditText, a clear button shown while there is text,
 * a focus icon and optional side views (such as PhoneField's button).
 */
public final class EditWidget extends LinearLayout implements View.OnClickListener {

    /** Told when the input gains or loses focus (PointField). */
    public interface FieldListener {
        void onFocusChanged(boolean hasFocus);
    }

    public EditText editText;
    public ImageView clearButton;
    public ImageView focusIcon;
    public boolean editable = true;
    public FieldListener listener;
    /** A secure-keyboard widget (UPWidget) told of focus changes. */
    public Object widgetListener;

    public EditWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackgroundDrawable(null);
        editText.setSingleLine(true);
        editText.setTextSize(16.0f);
        editText.setOnFocusChangeListener(new EditFocusListener(this));
        addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        focusIcon = new ImageView(context);
        focusIcon.setVisibility(GONE);
        addView(focusIcon);
        int size = CryptoUtil.dpToPx(context, 20.0f);
        clearButton = new ImageView(context);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(this);
        addView(clearButton, new LinearLayout.LayoutParams(size, size));
        editText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(android.text.Editable s) {
                clearButton.setVisibility(editable && s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    /** The focus icon follows focus only on editable inputs. */
    public static boolean isFocusIconEnabled(EditWidget widget) {
        return widget.editable;
    }

    @Override
    public void onClick(View v) {
        setText("");
    }

    public String getValue() {
        return editText.getText().toString();
    }

    public String getText() {
        return getValue();
    }

    public void setValue(String value) {
        editText.setText(value == null ? "" : value);
    }

    public void setText(String text) {
        setValue(text);
    }

    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) editText.setHint(hint);
    }

    public void setSelection(int index) {
        editText.setSelection(Math.min(index, editText.length()));
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /** Adds a filter to the ones the input already has. */
    public void configure(InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    public boolean hasFocus() {
        return editText.hasFocus();
    }

    public void addSideView(View view, LinearLayout.LayoutParams params) {
        addView(view, params);
    }
}
