package app.pay.net;

import java.util.HashMap;

/** A POST to the payment server: its address, headers and body. */
public final class NetRequest {
    public final String url;
    public HashMap<String, String> headers;
    public String body;

    public NetRequest(String url) {
        this.url = url;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
