/*
 * Forwards a click on the phone field's side button to the phoneActionListener of its action
 * listener and passes the field's button action string. Nothing happens when either listener is
 * null.
 */
package app.keypad;

import android.view.View;

import app.pay.view.CardFormModel;

public final class PhoneChangeClickListener implements View.OnClickListener {
    public final PhoneField owner;

    public PhoneChangeClickListener(PhoneField phoneField) {
        this.owner = phoneField;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.actionListener != null) {
            new StringBuilder().append(this.owner.key).append("_change_phoneNO");
            PhoneField.PhoneChangeAction actionListener = this.owner.actionListener;
            String str = this.owner.action;
            // The action listener must be a CardFormModel; any other PhoneChangeAction fails this
            // cast.
            CardFormModel.PhoneActionListener phoneActionListener = ((CardFormModel) actionListener).phoneActionListener;
            if (phoneActionListener != null) {
                phoneActionListener.onMessage(str);
            }
        }
    }
}
