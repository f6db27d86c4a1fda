package app.pay.task;

import android.content.Context;

import app.pay.net.NetConnection;
import app.pay.net.NetRequest;

/** Posts the payment's notify message to the merchant's notify URL, once, in the background. */
public final class ResultNotifier implements Runnable {
    public final String url;
    public final String message;
    public final Context context;

    public ResultNotifier(String url, String message, Context context) {
        this.url = url;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        NetRequest request = new NetRequest(url);
        request.setBody(message);
        new NetConnection(request, context).execute();
    }
}
