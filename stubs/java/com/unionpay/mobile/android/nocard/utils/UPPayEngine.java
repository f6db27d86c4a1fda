// Stand-in for the UnionPay payment control (UPPayEngine, its native request engine; distributed outside Maven, not served on Maven Central): only the members this app calls.
package com.unionpay.mobile.android.nocard.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.pay.model.PaySession;
import app.pay.net.NetConnection;
import app.pay.net.NetRequest;

/**
 * The request engine of the payment pages. The real one wraps each command in the native
 * library's encryption and posts it to the UnionPay server whose address the library holds. Here
 * there is no such library and no server address: a command is built in plain JSON, the send
 * finds no server (NetConnection answers no reply), and the page that asked (f) is told status 4,
 * "the network timed out". Nothing can be paid through it.
 */
public abstract class UPPayEngine {
    /** The page waiting for the reply of the last command. */
    public interface a {
        void handleResponse(int status, String reply);
    }

    public final Context context;
    public PaySession g;
    public a f;
    public Handler e = new Handler(Looper.getMainLooper());
    /** Key index the native library encrypts with (none here). */
    public int i;
    /** The request to the server: no server address is known to this stand-in. */
    public NetRequest a_4 = new NetRequest(null);
    public String b_4 = "";
    public NetConnection h;
    public long lastRequestTime;

    public UPPayEngine(Context context) {
        this.context = context;
    }

    /** Sends a command body; the reply, or null when nothing came back. */
    public abstract String sendRequest(String message);

    /** The request time stamp the server expects ("reqtm"). */
    public static String f() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public void d() {
        lastRequestTime = System.currentTimeMillis();
    }

    /** No native encryption here: the body goes as it is. */
    public String encryptMessage(int key, String message) {
        return message;
    }

    public String decryptResponse(int key, String response) {
        return response;
    }

    public String payingMessage(int key, String a, String b, String c, String cardInfo, String time) {
        return command("pay", "{\"pay_type\":\"" + a + "\",\"pay_mode\":\"" + b + "\",\"bind\":\"" + c + "\","
                + cardInfo + ",\"reqtm\":\"" + time + "\"}");
    }

    public String unBoundMessage(int key, String cardId, String time) {
        return command("unbindcard", "{\"pan\":\"" + cardId + "\",\"reqtm\":\"" + time + "\"}");
    }

    /** Sends the body already set on a_4 as command cmd. */
    public void h(String cmd) {
        send(a_4.body != null ? a_4.body : command(cmd, "{}"));
    }

    /** Sends command cmd with params (a JSON object text or "key":"value" pairs). */
    public void b(String cmd, String params, int flags) {
        send(command(cmd, params == null || params.startsWith("{") ? params : "{" + params + "}"));
    }

    /** Sends the card the user typed for binding. */
    public void g(String cardFields) {
        b("bindcard", cardFields, 0);
    }

    private String command(String cmd, String params) {
        try {
            JSONObject json = new JSONObject().put("cmd", cmd);
            if (g != null && g.tn != null) json.put("tn", g.tn);
            if (params != null && params.length() > 0) json.put("params", new JSONObject(params));
            return json.toString();
        } catch (JSONException ex) {
            return "{\"cmd\":\"" + cmd + "\"}";
        }
    }

    private void send(final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = sendRequest(message);
                e.post(new Runnable() {
                    @Override
                    public void run() {
                        if (f != null) f.handleResponse(reply == null ? 4 : 0, reply);
                    }
                });
            }
        }).start();
    }
}
