/*
 * Card number field that groups digits through CardNumberWatcher, accepts numeric input of at most
 * 23 characters, and loads optional matching rules from the JSON "regex" array. canSubmit strips
 * spaces from the value and lets the first rule whose pattern matches decide; without a matching
 * rule it requires 13 to 19 digits that pass the Luhn check. A fixed field is disabled and always
 * submittable.
 */
package app.keypad;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pay.util.JsonUtils;

public final class CardNumberField extends EditField {
    public TextWatcher textWatcher = new CardNumberWatcher(this);
    /**
     * Stays null when the JSON has no "regex" array; canSubmit then uses only the default length
     * and Luhn check.
     */
    public ArrayList<CardRule> rules = null;

    public final class CardRule {
        public String prefix = null;
        public String isCheck = null;
        public String pattern = null;

        public CardRule(JSONObject jSONObject) {
            this.pattern = JsonUtils.optString(jSONObject, "pattern");
            this.prefix = JsonUtils.optString(jSONObject, "prefix");
            this.isCheck = JsonUtils.optString(jSONObject, "isCheck");
        }
    }

    public CardNumberField(Context context, int i, JSONObject jSONObject, String str) {
        super(context, i, jSONObject, str, (byte) 0);
        if (this.input.editText != null) {
            this.input.editText.addTextChangedListener(this.textWatcher);
        }
        // 23 fits 19 digits plus the four spaces the watcher puts between groups of four.
        this.input.configure(new InputFilter.LengthFilter(23));
        this.input.setInputType(2);
        if (this.fixed) {
            this.input.setEnabled(false);
        }
        JSONArray optJsonArray = JsonUtils.optJsonArray(jSONObject, "regex");
        if (optJsonArray != null) {
            if (this.rules == null) {
                this.rules = new ArrayList<>();
            }
            for (int i2 = 0; i2 < optJsonArray.length(); i2++) {
                JSONObject jSONObject2 = (JSONObject) JsonUtils.getObjectAt(optJsonArray, i2);
                // Null entries are skipped, so the rule list can be shorter than the JSON array.
                if (jSONObject2 != null) {
                    this.rules.add(new CardRule(jSONObject2));
                }
            }
        }
    }

    @Override
    public final String currentValue() {
        String str;
        if (this.fixed) {
            str = this.value;
        } else {
            str = this.input.getText();
        }
        // Grouping spaces are removed, so "4111 1111 1111 1111" is returned as sixteen digits.
        return str.replace(" ", "");
    }

    @Override
    public final boolean canSubmit() {
        boolean z = false;
        if (this.fixed) {
            return true;
        }
        String currentValue = currentValue();
        if (this.rules != null && this.rules.size() > 0) {
            boolean z2 = false;
            int i = 0;
            // Rules are tried in order and the first whose pattern matches the whole value
            // decides; a rule with a null pattern never matches, since the flag is still false
            // from the earlier rules.
            while (i < this.rules.size()) {
                CardRule cardRule = (CardRule) this.rules.get(i);
                String str2 = cardRule.pattern;
                if (str2 != null) {
                    z2 = currentValue.matches(str2);
                }
                if (z2) {
                    // Luhn checking stays on unless isCheck is "false" in any letter case; the
                    // rule's prefix is put in front of the value before the check.
                    if (cardRule.isCheck == null || !"false".equalsIgnoreCase(cardRule.isCheck)) {
                        z = true;
                    }
                    if (z) {
                        return luhnCheck(cardRule.prefix + currentValue);
                    }
                    // A matched rule with checking off needs only a length of 13 to 19; with
                    // checking on, only the Luhn result counts and length is not checked.
                    return 13 <= currentValue.length() && 19 >= currentValue.length();
                }
                i++;
            }
        }
        // No rules or no matching rule: both the 13 to 19 length range and the Luhn check must
        // hold.
        return 13 <= currentValue.length() && 19 >= currentValue.length() && luhnCheck(currentValue);
    }

    // Luhn checksum: the last digit must equal the check digit computed from the others.
    public static boolean luhnCheck(String str) {
        char c;
        int length = str.length();
        int i2 = 0;
        int i3 = 0;
        // Walks leftward from the second-to-last digit, doubling that digit and every other one
        // after it; a doubled value above 9 has its digits added, so 7 becomes 14, then 5.
        for (int i4 = length - 2; i4 >= 0; i4--) {
            int charAt = str.charAt(i4) - '0';
            if (i2 % 2 == 0) {
                int doubled = charAt * 2;
                charAt = doubled % 10 + doubled / 10;
            }
            i3 += charAt;
            i2++;
        }
        int i5 = i3 % 10;
        if (i5 == 0) {
            c = '0';
        } else {
            // The check digit is 10 minus the sum mod 10; for "79927398713" the sum is 67, giving
            // 3, which matches the last digit. An empty string throws at the final charAt.
            c = (char) ((10 - i5) + 48);
        }
        if (c == str.charAt(length - 1)) {
            return true;
        }
        return false;
    }

    @Override
    public final String getInputKey() {
        return "_input_cardNO";
    }
}
