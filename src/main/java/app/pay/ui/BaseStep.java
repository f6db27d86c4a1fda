package app.pay.ui;

import android.content.Context;

import app.pay.model.PayCallback;

/** A step of the card-list payment: its header shows up to two order items before "more". */
public abstract class BaseStep extends PayPage {
    public BaseStep(Context context, PayCallback callback) {
        super(context, callback);
    }
}
