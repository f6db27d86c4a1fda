package app.pay.ui;

import org.json.JSONObject;

/** What a payment page does with the server's reply and when it comes on screen. */
public interface PayPageListener {
    void onResponse(JSONObject response);

    default void onPageStart() {
    }
}
