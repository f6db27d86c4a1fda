package app.pay.model;

import org.json.JSONObject;

/** A saved card of the user's card list, as the server describes it. */
public final class CardInfo2 {
    public final JSONObject data;

    public CardInfo2(JSONObject data) {
        this.data = data;
    }

    /** The card type the server gives ("type"); 0 when it gives none. */
    public int getCardType() {
        return data == null ? 0 : data.optInt("type", 0);
    }
}
