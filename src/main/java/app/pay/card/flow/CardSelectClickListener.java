/*
 * On a click, stores the view's String tag as the presenter's selected card, sets the card request
 * code to 5, then requests that card's info with an empty second argument.
 */
package app.pay.card.flow;

import android.view.View;

/**
 * Click to select a card and request its information
 */
public final class CardSelectClickListener implements View.OnClickListener {

    public final CardPresenter presenter;

    public CardSelectClickListener(CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        String tag = (String) v.getTag();

        this.presenter.selectedCard = tag;
        this.presenter.cardRequestCode = 5;

        this.presenter.requestCardInfo(tag, "");
    }
}
