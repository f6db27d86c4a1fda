/*
 * Keeps the card number text grouped in fours while the user types. beforeTextChanged notes when
 * one space was deleted, and onTextChanged rebuilds the text with a space before each new group of
 * four, writes it back to the owner's input and places the cursor. ignoreChange keeps the callback
 * raised by that write from being handled again.
 */
package app.keypad;

import android.text.Editable;
import android.text.TextWatcher;

// Reformats the card number into groups of four digits separated by spaces.
public final class CardNumberWatcher implements TextWatcher {
    /**
     * True while idle; cleared before setText so the nested callback from that write does nothing,
     * then set back afterwards.
     */
    public boolean ignoreChange;
    /**
     * Cursor offset in the rebuilt text, computed while copying characters.
     */
    public int cursorPos;
    public boolean pendingSpaceDelete;
    public final CardNumberField owner;

    public CardNumberWatcher(CardNumberField cardNumberField) {
        this.owner = cardNumberField;
        this.ignoreChange = true;
        this.pendingSpaceDelete = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Exactly one character removed, none inserted, and that character was a space.
        if (i2 == 1 && i3 == 0 && charSequence.charAt(i) == ' ') {
            this.pendingSpaceDelete = true;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.ignoreChange) {
            CharSequence charSequence2;
            // a deleted separator also removes the digit before it
            if (this.pendingSpaceDelete) {
                // The text already lacks the space; cutting at i - 1 also removes that digit, and
                // i moves back one so the cursor follows.
                CharSequence subSequence = charSequence.subSequence(0, i - 1);
                if (i < charSequence.length()) {
                    charSequence2 = subSequence.toString() + charSequence.subSequence(i, charSequence.length());
                } else {
                    charSequence2 = subSequence;
                }
                i--;
                this.pendingSpaceDelete = false;
                charSequence = charSequence2;
            }
            this.ignoreChange = false;
            // Offset in the raw text just after the inserted characters, where the cursor should
            // end up.
            int i4 = i + i3;
            int i5 = 0;
            i3 = charSequence.length();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i6 = 0; i6 < i3; i6++) {
                char charAt = charSequence.charAt(i6);
                if (charAt != ' ') {
                    i5++;
                    // A space goes in before digit number 5, 9, 13 and so on (count & 3 == 1), but
                    // not for the first character; "12345" becomes "1234 5".
                    if (i6 != 0 && (i5 & 3) == 1) {
                        stringBuffer.append(' ');
                    }
                }
                // Recorded after any new space but before the character itself, so the cursor sits
                // after the separator.
                if (i6 == i4) {
                    this.cursorPos = stringBuffer.length();
                }
                if (charAt != ' ') {
                    stringBuffer.append(charAt);
                }
            }
            // When the edit ends at the end of the text, the loop never reaches i4, so the cursor
            // goes to the end.
            if (i4 == i3) {
                this.cursorPos = stringBuffer.length();
            }
            String stringBuffer2 = stringBuffer.toString();
            this.owner.input.setText(stringBuffer2);
            EditWidget editWidget = this.owner.input;
            int length;
            // Clamped to 23, the field's maximum length, so setSelection stays within the text.
            if (this.cursorPos > 23) {
                length = 23;
            } else {
                length = this.cursorPos;
            }
            editWidget.setSelection(length);
            this.ignoreChange = true;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
