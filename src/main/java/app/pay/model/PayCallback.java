package app.pay.model;

import org.json.JSONObject;

/** The data a page is opened with (the parts of a server reply it shows), read by key. */
public final class PayCallback {
    public final JSONObject data;

    public PayCallback(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData(String key) {
        return data == null ? null : data.optJSONObject(key);
    }
}
