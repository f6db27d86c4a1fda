/*
 * A concrete CardPresenter that only passes the context and pay callback to the parent
 * constructor.
 */
package app.pay.card.flow;

import android.content.Context;

import app.pay.model.PayCallback;

public final class CardPresenterImpl extends CardPresenter {

    public CardPresenterImpl(Context context, PayCallback callback) {
        super(context, callback);
    }
}
