/*
 * Builds a text-entry form field around an EditWidget and adds it to parentLayout. The constructor
 * creates the widget and locks it when the field is fixed. It then fills in the starting value and
 * placeholder, attaches the editor-action and text listeners, and sets the clear icon, a hint
 * chosen by subclass and a background. currentValue reads the widget's text, so it depends on
 * input having been assigned in the constructor. isComplete treats any non-empty text as done.
 */
package app.keypad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unionpay.mobile.android.widgets.UPWidget;

import org.json.JSONObject;

import app.pay.util.JsonUtils;
import app.pay.res.Dimens;
import app.pay.config.PayConfig;
import app.pay.drawable.DrawableProvider;

public abstract class EditField extends BaseField {


    public EditWidget input = null;
    public FieldListener listener = null;


    @Override
    public String currentValue() {
        // Reads the text from the widget that the constructor stores in input.
        return input.getValue();
    }

    @Override
    public boolean isComplete() {
        // Null or empty text counts as incomplete: "" gives false and "1" gives true.
        return currentValue() != null && currentValue().length() != 0;
    }

    /**
     * Does nothing here; subclasses can override it to react to edits.
     */
    public void onTextChanged(Editable editable) {

    }

    public EditField(Context context, int width, JSONObject data, String title) {
        // Delegates to the full constructor with a zero byte argument.
        this(context, width, data, title, (byte) 0);
    }

    public EditField(Context context, int width, JSONObject data, String title, byte b) {
        super(context, data, title);

        DrawableProvider.getInstance(this.context);

        EditWidget widget = new EditWidget(this.getContext());
        this.input = widget;
        if (fixed) {
            // 只读: 禁止输入并隐藏清除按钮
            widget.editable = false;
            // When the widget has no EditText, only the editable flag changes and the focus, key
            // and clear-button steps are skipped.
            EditText editText = widget.editText;
            if (editText != null) {
                editText.setKeyListener(null);
                widget.editText.setFocusable(false);
                ImageView clearButton = widget.clearButton;
                if (clearButton != null && clearButton.getVisibility() == View.VISIBLE) {
                    widget.clearButton.setVisibility(View.GONE);
                }
            }
            EditText readOnlyText = this.input.editText;
            if (readOnlyText != null) {
                readOnlyText.setLongClickable(false);
            }
        }

        // Shows the superclass value first; a fixed card-number field replaces it further down.
        this.input.setValue(value);
        // Width -1 is MATCH_PARENT, and the height comes from Dimens.rowHeight.
        RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(-1, Dimens.rowHeight);
        inputParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        this.parentLayout.addView(this.input, inputParams);
        // When optString returns null, the hint set here is skipped and only the subclass hint
        // below can apply.
        String placeholder = JsonUtils.optString(data, "placeholder");
        EditText hintTarget = this.input.editText;
        if (hintTarget != null && placeholder != null) {
            hintTarget.setHint(placeholder);
        }
        this.input.setFocusable(true);

        EditorActionListener actionListener = new EditorActionListener(EditField.this);
        EditText actionTarget = this.input.editText;
        // Editor actions are wired only for editable widgets, so a fixed field gets none.
        if (actionTarget != null && this.input.editable) {
            actionTarget.setOnEditorActionListener(actionListener);
        }

        // The text watcher is attached whether or not the field is fixed.
        InputWatcher watcher = new InputWatcher(EditField.this);
        EditText watchTarget = this.input.editText;
        if (watchTarget != null) {
            watchTarget.addTextChangedListener(watcher);
        }


        // Drawable id 2000 with Dimens.inputPadding; a null result leaves the clear button's
        // background unchanged.
        Drawable clearIcon = DrawableProvider.getInstance(this.context).getDrawable(2000, -1, Dimens.inputPadding);
        if (clearIcon != null) {
            this.input.clearButton.setBackgroundDrawable(clearIcon);
        }

        // Only the first matching subclass sets a hint. A fixed card-number field shows prefix, a
        // space and the value instead; for example, prefix "a" and value "1" give "a 1". Types not
        // listed keep only the placeholder hint.
        if (EditField.this instanceof CardNumberField) {
            if (fixed) {
                this.input.setValue(prefix + " " + this.value);

            } else {
                this.input.setHint(PayConfig.PayStatus.cardNumberHint);
            }
        } else if (EditField.this instanceof AmountField) {
            this.input.setHint(PayConfig.PayStatus.amountHint);
        } else if (EditField.this instanceof PhoneField) {
            this.input.setHint(PayConfig.PayStatus.phoneHint);
        } else if (EditField.this instanceof UPWidget) {
            this.input.setHint(PayConfig.PayStatus.unionPayHint);
        } else if (EditField.this instanceof DateField) {
            this.input.setHint(PayConfig.PayStatus.dateHint);
        } else if (EditField.this instanceof ExpireField) {
            this.input.setHint(PayConfig.PayStatus.expireHint);
        } else if (EditField.this instanceof CvnField) {
            this.input.setHint(PayConfig.PayStatus.cvnHint);
        } else if (EditField.this instanceof InputNameField) {
            this.input.setHint(PayConfig.PayStatus.inputNameHint);
        } else if (EditField.this instanceof PointField) {

            this.input.setHint(PayConfig.PayStatus.pointHint);

        } else if (EditField.this instanceof PasswordField) {

            this.input.setHint(PayConfig.PayStatus.passwordHint);
        } else if (EditField.this instanceof MobileField) {


            this.input.setHint(PayConfig.PayStatus.mobileHint);
        } else if (EditField.this instanceof CertIdField) {


            this.input.setHint(PayConfig.PayStatus.certIdHint);

        }


        Drawable background;
        // SmsField instances get drawable 1011 and every other field gets 1013.
        if (EditField.this instanceof SmsField) {
            background = DrawableProvider.getInstance(this.context).getDrawable(1011, -1, -1);
        } else {
            background = DrawableProvider.getInstance(this.context).getDrawable(1013, -1, -1);
        }
        this.input.setBackgroundDrawable(background);

    }

    /**
     * Callback that receives a widget and its text; the listener field holds an implementation.
     */
    public interface FieldListener {
        void onValueSet(EditWidget widget, String text);
    }

}
