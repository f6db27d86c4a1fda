package app.pay.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.widgets.UPWidget;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.keypad.BaseField;
import app.keypad.CardNumberField;
import app.keypad.CertIdField;
import app.keypad.CvnField;
import app.keypad.AmountField;
import app.keypad.DateField;
import app.keypad.EditField;
import app.keypad.EditWidget;
import app.keypad.ExpireField;
import app.keypad.FormField;
import app.keypad.HiddenField;
import app.keypad.InfoRow;
import app.keypad.InputNameField;
import app.keypad.MobileField;
import app.keypad.OptionField;
import app.keypad.PasswordField;
import app.keypad.PhoneField;
import app.keypad.PointField;
import app.keypad.SmsField;
import app.pay.config.PayConfig;
import app.pay.res.Dimens;
import app.pay.util.JsonUtils;

/**
 * The card form of a payment page, built from the server's field list (each item's "type" picks
 * the field). check() tells whether every field holds an acceptable value and gives the values as
 * "key":"value" pairs, or the message for the first field that does not.
 */
public final class CardFormModel extends LinearLayout implements PhoneField.PhoneChangeAction, EditField.FieldListener {

    /** The page that shows the form. */
    public interface PhoneActionListener {
        /** true while the form cannot be submitted (the page disables its button). */
        void setButtonEnabled(boolean busy);

        void onMessage(String message);

        void onAction(String action, String value);

        void onCheckResult(CardCheckResult result);
    }

    public static final class CardCheckResult {
        public final boolean valid;
        /** The "key":"value" pairs when valid, else the message to show. */
        public final String value;

        public CardCheckResult(boolean valid, String value) {
            this.valid = valid;
            this.value = value;
        }

        public boolean isValid() {
            return valid;
        }
    }

    public final List<FormField> fields = new ArrayList<>();
    public PhoneActionListener phoneActionListener;
    public String logPrefix;
    public boolean submitted;

    public CardFormModel(Context context, JSONArray items, PhoneActionListener listener, String logPrefix) {
        super(context);
        setOrientation(VERTICAL);
        this.phoneActionListener = listener;
        this.logPrefix = logPrefix;
        for (int i = 0; items != null && i < items.length(); i++) {
            Object item = JsonUtils.getObjectAt(items, i);
            if (!(item instanceof JSONObject)) continue;
            FormField field = newField(context, (JSONObject) item);
            if (field == null) continue;
            if (field instanceof EditField) ((EditField) field).listener = this;
            if (field instanceof PhoneField) ((PhoneField) field).actionListener = this;
            fields.add(field);
            addView(field, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    private static FormField newField(Context context, JSONObject item) {
        String type = JsonUtils.optString(item, "type");
        int width = Dimens.screenWidth;
        if (type == null) return null;
        switch (type) {
            case "pan": return new CardNumberField(context, width, item, "");
            case "phone": return new PhoneField(context, width, item, "");
            case "mobile": return new MobileField(context, width, item, "");
            case "cvn2": return new CvnField(context, width, item, "");
            case "expire": return new ExpireField(context, width, item, "");
            case "sms": return new SmsField(context, width, item, "");
            case "name": return new InputNameField(context, width, item, "");
            case "cert_id": return new CertIdField(context, width, item, "");
            case "point": return new PointField(context, width, item, "");
            case "amount": return new AmountField(context, width, item, "");
            case "date": return new DateField(context, width, item, "");
            case "password": return new PasswordField(context, width, item, "");
            case "pwd": return new UPWidget(context, width, item, "");
            case "hidden": return new HiddenField(context, item, "");
            case "select": return new OptionField(context, item, item.optJSONArray("options") == null ? new JSONArray() : item.optJSONArray("options"), "");
            case "string": return new InfoRow(context, item, "");
            default: return null;
        }
    }

    public static FormField findField(List<FormField> fields, String key) {
        for (FormField field : fields) {
            if (key.equals(field.key)) return field;
        }
        return null;
    }

    public boolean isComplete() {
        for (FormField field : fields) {
            if (!field.isComplete()) return false;
        }
        return true;
    }

    public boolean isValid() {
        return check().isValid();
    }

    public CardCheckResult check() {
        StringBuilder values = new StringBuilder();
        for (FormField field : fields) {
            if (!field.canSubmit()) {
                CardCheckResult result = new CardCheckResult(false, messageFor(field));
                if (phoneActionListener != null) phoneActionListener.onCheckResult(result);
                return result;
            }
            String pair = field instanceof BaseField ? ((BaseField) field).toJson() : "";
            if (pair.length() > 0) {
                if (values.length() > 0) values.append(',');
                values.append(pair);
            }
        }
        CardCheckResult result = new CardCheckResult(true, values.toString());
        if (phoneActionListener != null) phoneActionListener.onCheckResult(result);
        return result;
    }

    private static String messageFor(FormField field) {
        PayConfig texts = PayConfig.PayStatus;
        if (field instanceof CardNumberField) return texts.msgCardError;
        if (field instanceof PhoneField || field instanceof MobileField) return texts.msgPhoneError;
        if (field instanceof SmsField) return texts.msgCodeError;
        if (field instanceof UPWidget || field instanceof PasswordField) return texts.msgAccountError;
        return texts.msgDefault;
    }

    /** The server accepted the values: the form no longer takes input. */
    public void onSubmitSuccess() {
        submitted = true;
        for (FormField field : fields) {
            if (field instanceof EditField) ((EditField) field).input.setEnabled(false);
        }
    }

    /** Each change re-tells the page whether the form can be submitted. */
    @Override
    public void onValueSet(EditWidget widget, String text) {
        if (phoneActionListener != null) phoneActionListener.setButtonEnabled(!isComplete());
    }
}
