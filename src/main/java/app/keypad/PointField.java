/*
 * Input field for how many points to spend on an order. The constructor reads the point balance,
 * ratio, minimum and maximum use and order amount from the JSON, limits input to digits and a dot,
 * and installs AmountFilter, which allows at most two decimals and puts the minimum or maximum
 * back into the field when an edit goes out of range. On each text change, onTextChanged computes
 * the amount left to pay (order amount minus points times ratio) and shows it through showSummary.
 * Zero or empty input counts as no points used, and toJson then returns null.
 */
package app.keypad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Objects;

import org.json.JSONObject;

import app.pay.config.PayConfig;
import app.pay.util.JsonUtils;
import app.util.CommonUtils;

public class PointField extends EditField implements EditWidget.FieldListener {
    /**
     * Each of these five holds the raw JSON string and can be null; they are parsed only where
     * needed, and parse failures fall back to defaults or to the plain summary.
     */
    public String orderAmount = null;
    public String minUsePoint = null;
    public String maxUsePoint = null;
    public String point = null;
    public String ratio = null;

    public PointField(Context context, int i, JSONObject jsonObject, String str) {
        super(context, i, jsonObject, str);
        BigDecimal bigDecimal;
        this.point = JsonUtils.optString(jsonObject, "point");
        this.maxUsePoint = JsonUtils.optString(jsonObject, "max_use_point");
        this.minUsePoint = JsonUtils.optString(jsonObject, "min_use_point");
        this.ratio = JsonUtils.optString(jsonObject, "ratio");
        this.orderAmount = JsonUtils.optString(jsonObject, "ordr_amnt");
        this.input.setInputType(8194);
        this.input.configure(DigitsKeyListener.getInstance("0123456789."));
        try {
            // A missing or unparsable min_use_point counts as zero, so the filter does not
            // pre-fill the input.
            bigDecimal = new BigDecimal(this.minUsePoint);
        } catch (Exception e) {
            bigDecimal = BigDecimal.ZERO;
        }
        BigDecimal scale = bigDecimal.setScale(2, 6);
        try {
            bigDecimal = new BigDecimal(this.maxUsePoint);
        } catch (Exception e2) {
            // Without a usable max_use_point the cap is the largest float value, so in practice
            // there is no upper bound.
            bigDecimal = new BigDecimal(3.4028234663852886E38);
        }
        BigDecimal scale2 = bigDecimal.setScale(2, 6);
        EditWidget editWidget = this.input;
        // Building the filter writes the minimum into the input when that minimum is above zero.
        AmountFilter amountFilter = new AmountFilter(editWidget, scale, scale2);
        editWidget.configure(amountFilter);
        // Shows the default usage line, filled with maxUsePoint, before anything is typed.
        showSummary(null, null);
        // A tip built from the point balance and ratio is shown only when the JSON gave no tip of
        // its own.
        if (this.tip == null || this.tip.length() == 0) {
            if (this.tipView != null) {
                this.tipView.setVisibility(View.VISIBLE);
                this.tipDividerView.setVisibility(View.VISIBLE);
            }
            String str2 = this.point;
            String str3 = this.ratio;
            String format = String.format(PayConfig.PayStatus.pointFormat, new Object[]{str2, str3});
            if (!(this.tipView == null || format == null || format.length() <= 0)) {
                this.tipView.setText(format);
            }
        }
        // Registers this field for the input widget's focus and text callbacks.
        this.input.listener = this;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // On gaining focus, logs the tip view's location in the window and on screen and the
        // content view's visible rectangles; nothing on screen is changed. tipView must not be
        // null, and context must be an Activity.
        if (hasFocus) {
            View v = this.tipView;
            Objects.requireNonNull(v);

            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            Log.e("uppay", "v getGlobalVisibleRect():" + rect.toString());
            View content = (View) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            Rect rectContent = new Rect();
            content.getGlobalVisibleRect(rectContent);

            int[] locationW = new int[2];
            v.getLocationInWindow(locationW);
            Log.e("uppay", " locationW = [" + locationW[0] + "," + locationW[1] + "]");
            int[] locationS = new int[2];

            v.getLocationOnScreen(locationS);
            Log.e("uppay", " locationS = [" + locationS[0] + "," + locationS[1] + "]");

            int vUp = locationW[1];
            int vDown = vUp + v.getHeight()+10;
            int cbottom = rectContent.bottom;

            View contentView = ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
            Rect rect1 = new Rect();
            contentView.getLocalVisibleRect(rect1);
            Log.e("uppay", " getLocalVisibleRect = " + rect1.toString());
            Rect rect2 = new Rect();
            contentView.getGlobalVisibleRect(rect2);
            Log.e("uppay", " getGlobalVisibleRect = " + rect2.toString());
        }
    }

    @Override
    public final String currentValue() {
        // Empty text, unparsable text or a value of zero or less all give null, so "0" and "0.00"
        // mean no points used; "12.5" is returned as "12.50".
        String obj = super.currentValue();
        if (obj == null || obj.length() == 0) {
            return null;
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(obj);
            bigDecimal = bigDecimal.setScale(2, 6);
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 1) {
                return bigDecimal.toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The field is optional, so it never blocks completion or submission.
     */
    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final boolean canSubmit() {
        return true;
    }

    @Override
    public final String toJson() {
        // A null value leaves this field out of the JSON output entirely.
        if (currentValue() == null || currentValue().length() == 0) {
            return null;
        }
        return super.toJson();
    }

    @Override
    public final void onTextChanged(Editable editable) {
        // Skipped while an error message is shown, so the error text is not replaced.
        if (this.errorMessage == null || this.errorMessage.length() == 0) {
            try {
                // Payable = order amount - points × ratio, each rounded to two places: with order
                // 100.00, 50 points and ratio 0.01 this is 100.00 - 0.50 = 99.50. Any parse
                // failure, including a null current value, restores the default summary.
                BigDecimal scale = new BigDecimal(this.ratio).setScale(2, 6);
                showSummary(PayConfig.PayStatus.discountFormat, new BigDecimal(this.orderAmount).setScale(2, 6).subtract(new BigDecimal(currentValue()).setScale(2, 6).multiply(scale).setScale(2, 6)).toString());
            } catch (Exception e) {
                showSummary(null, null);
            }
        }
    }

    /**
     * With a null template, shows useFormat filled with maxUsePoint in one color; otherwise
     * appends the template to useFormat, fills in maxUsePoint and the amount, and colors the
     * trailing amount separately.
     */
    public final void showSummary(String str, String str2) {
        SpannableString spannableString;
        if (this.errorMessage == null || this.errorMessage.length() == 0) {
            if (this.summaryView != null) {
                this.summaryView.setVisibility(View.VISIBLE);
            }
            if (str == null) {
                String format = String.format(PayConfig.PayStatus.useFormat, new Object[]{this.maxUsePoint});
                spannableString = new SpannableString(format);
                spannableString.setSpan(new ForegroundColorSpan(-15958150), 0, format.length(), 0);
            } else {
                String appendTwoStrings = CommonUtils.appendTwoStrings(new StringBuilder(), PayConfig.PayStatus.useFormat, str);
                Object[] objArr = new Object[2];
                objArr[0] = this.maxUsePoint;
                objArr[1] = str2;
                String format2 = String.format(appendTwoStrings, objArr);
                spannableString = new SpannableString(format2);
                // the trailing amount with its currency unit is highlighted separately
                spannableString.setSpan(new ForegroundColorSpan(-15958150), 0, format2.length() - (str2 + "元").length(), 0);
                // The split is at the text length minus the amount and one more character, so
                // amount "99.50" colors the last six characters; the template has to end with the
                // amount and 元 for this to fit.
                spannableString.setSpan(new ForegroundColorSpan(-44462), format2.length() - (str2 + "元").length(), format2.length(), 0);
            }
            if (this.summaryView != null) {
                this.summaryView.setTextSize(16.0f);
            }
            TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
            // Empty text leaves the previous summary in place.
            if (this.summaryView != null && spannableString.length() > 0) {
                this.summaryView.setText(spannableString, bufferType);
            }
        }
    }

    /**
     * Input filter that keeps the text a number with at most two decimals; results above the
     * maximum, or below the minimum after a multi-character deletion, are corrected by rewriting
     * the widget through setInputText rather than being refused.
     */
    public static final class AmountFilter implements InputFilter {
        public EditWidget owner = null;
        public BigDecimal minAmount = null;
        public BigDecimal maxAmount = null;

        /**
         * Writes the text when both the widget's EditText and the text are non-null, then moves
         * the cursor to the end of the widget's text.
         */
        public final void setInputText(String str) {
            Editable editable;
            if (this.owner.editText != null && str != null) {
                this.owner.editText.setText(str);
            }
            EditWidget editWidget = this.owner;
            if (editWidget.editText != null) {
                editable = editWidget.editText.getText();
            } else {
                editable = null;
            }
            Selection.setSelection(editable, this.owner.getText().length());
        }

        public AmountFilter(EditWidget editWidget, BigDecimal bigDecimal, BigDecimal bigDecimal2) {
            this.owner = editWidget;
            this.minAmount = bigDecimal;
            this.maxAmount = bigDecimal2;
            // Only a minimum above zero pre-fills the input.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 1) {
                setInputText(bigDecimal.toString());
            }
        }

        @Override
        public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            boolean z = false;
            // Non-empty source text means typing or pasting; an empty source means a deletion,
            // handled after this block.
            if (charSequence == null || !charSequence.equals("")) {
                int i5 = i2 - i;
                boolean hasDecimalPoint = hasDecimalPoint(spanned.toString());
                if (1 == i5) {
                    // Typing after a lone "0" inserts "." instead of the typed character, so "0"
                    // then "5" gives "0." rather than "05".
                    if (!hasDecimalPoint && spanned.length() == 1 && spanned.charAt(0) == '0') {
                        return ".";
                    }
                    char c = '0';
                    // A "0" typed at the very start of non-empty text is refused, which blocks
                    // leading zeros such as "012".
                    if (c == charSequence.charAt(0) && i3 == 0 && i4 == 0 && spanned.length() != 0) {
                        return "";
                    }
                    if ('.' == charSequence.charAt(0)) {
                        // A dot cannot start the text and cannot be put where more than two
                        // characters would follow it.
                        if (spanned.length() == 0) {
                            return "";
                        }
                        if (spanned.length() != 0 && spanned.length() - i3 > 2) {
                            return "";
                        }
                    }
                    // Once a dot exists, a character typed after it is refused when two decimals
                    // are already there; "1.25" followed by "3" is refused.
                    if (hasDecimalPoint && i3 > spanned.toString().indexOf(".") && countDecimals(spanned.toString()) > 2 - i5) {
                        return "";
                    }
                } else {
                    // Multi-character paste: refused when both the paste and the current text
                    // contain a dot, or when a pasted dot brings more than two decimals or is not
                    // pasted at the end.
                    boolean hasDecimalPoint2 = hasDecimalPoint(charSequence.toString());
                    if (hasDecimalPoint2 && hasDecimalPoint) {
                        return "";
                    }
                    if (hasDecimalPoint2 && (countDecimals(charSequence.toString()) > 2 || spanned.toString().length() != i4)) {
                        return "";
                    }
                }
                CharSequence subSequence = spanned.subSequence(0, i3);
                CharSequence subSequence2 = charSequence.subSequence(i, i2);
                CharSequence subSequence3 = spanned.subSequence(i4, spanned.length());
                String obj = subSequence.toString();
                String obj2 = subSequence2.toString();
                String charSequence2 = subSequence3.toString();
                // The would-be text is rebuilt from the part before the replaced range, the new
                // text and the part after it.
                String str = obj + obj2 + charSequence2;
                // Pasted text must not leave more than two decimals.
                if (i5 != 1 && countDecimals(str) > 2) {
                    return "";
                }
                if (countDecimals(str) == 2) {
                    z = true;
                }
                // The first flag is false here, so on insertion only the maximum is enforced.
                CharSequence validateAmount = validateAmount(str, false, z);
                return validateAmount;
            }
            CharSequence subSequence4 = spanned.subSequence(0, i3);
            CharSequence subSequence5 = charSequence.subSequence(i, i2);
            CharSequence subSequence6 = spanned.subSequence(i4, spanned.length());
            String obj3 = subSequence4.toString();
            String charSequence3 = subSequence5.toString();
            String charSequence4 = subSequence6.toString();
            // For a deletion, z is true when the deleted range is not exactly one character, such
            // as a whole selection cleared at once.
            if (i4 - i3 != 1) {
                z = true;
            }
            // Only such a multi-character deletion can snap the text back to the minimum.
            CharSequence validateAmount2 = validateAmount(obj3 + charSequence3 + charSequence4, true, z);
            return validateAmount2;
        }

        /**
         * Returns null when the text parses as a number and "" when it does not; for a deletion
         * the source is already empty, so returning "" still lets the deletion happen. Above the
         * maximum, the widget text is replaced, so with a maximum of 500.00, typing "600" shows
         * "500.00".
         */
        public final CharSequence validateAmount(String str, boolean z, boolean z2) {
            String bigDecimal = this.maxAmount.toString();
            String bigDecimal2 = this.minAmount.toString();
            try {
                BigDecimal bigDecimal3 = new BigDecimal(str);
                bigDecimal3.setScale(2, 6);
                if (z && z2 && bigDecimal3.compareTo(this.minAmount) == -1) {
                    setInputText(bigDecimal2);
                }
                if (bigDecimal3.compareTo(this.maxAmount) == 1) {
                    setInputText(bigDecimal);
                }
                return null;
            } catch (Exception e) {
                return "";
            }
        }

        public static boolean hasDecimalPoint(String str) {
            return str != null && str.contains(".");
        }

        public static int countDecimals(String str) {
            if (str == null || !hasDecimalPoint(str)) {
                return 0;
            }
            // Counts the characters after the first dot: "12.345" gives 3, "12." gives 0.
            return (str.length() - str.indexOf(".")) - 1;
        }
    }
}
