/*
 * Runnable that carries out one card payment and posts the outcome to the activity's handler as
 * message 0, with a Bundle as its object. It picks a path from the card's channel. On channel 1
 * the track data goes to one of the CardAuth engines, chosen by card type. On channel 2 it drives
 * engineA step by step: open the connection, read card info, verify the PIN, read the card record
 * and transaction data, then build and send a JSON pay request. Any failed step closes the
 * connection and sets response code 10019.
 */
package app.pay.card.flow;

import android.os.Bundle;
import android.os.Handler;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.card.auth.CardAuth;
import app.pay.model.CardInfo2;
import app.pay.model.PaySession;
import app.pay.util.ByteUtil;
import app.pay.card.engine.CardTrack;
import app.pay.card.engine.PayEngine;

public final class PayTask implements Runnable {
    public final CardInfo2 card;
    public final CardAuth paySession;
    public final PaymentActivity activity;
    public final HashMap<String, String> extras;
    public final String pinText;


    public PayTask(PaymentActivity activity, CardAuth paySession,
            CardInfo2 card, String pin, HashMap<String, String> extraFields) {
        this.activity = activity;
        this.paySession = paySession;
        this.card = card;
        this.pinText = pin;
        this.extras = extraFields;
    }

    @Override
    public final void run() {
        CardAuth paySession = this.paySession;
        CardInfo2 card = this.card;
        String pin = this.pinText;
        PaySession session = this.activity.session;
        HashMap<String, String> extraParams = session.extraParams;
        HashMap<String, String> extras = this.extras;
        String token = session.token;
        
        // Both branches dereference paySession, so a null CardAuth fails here before any engine
        // work.
        Objects.requireNonNull(paySession);

        // Stays null when card is null, the channel is neither 1 nor 2, or a channel-1 card type
        // matches no case. The handler then gets a null object.
        Bundle response = null;

        if (card != null) {
            // 1. Determine card type and channel
            int cardType = card.getCardType();
            int channel = card.getChannel();

            // Card types route as follows: 8 to engineA, 4 to engineB, 16 to engineC, and 1 and 32
            // to engineD. Type 32 sends pay type "10" instead of the computed value.
            if (channel == 1) {
                String trackData = card.getTrackData();
                CardTrack track = new CardTrack(trackData, null);
                String payType = "1";
                if (card.getChannel() == 1) {
                    payType = "2";
                } else {
                    payType = "1";
                }
                if (cardType == 8) {
                     response = paySession.engineA.payWithTrack(track, pin, payType, extraParams, extras, token);
                } else if (cardType == 4) {
                     response = paySession.engineB.payWithTrack(track, pin, payType, extraParams, extras, token);
                } else if (cardType == 16) {
                     response = paySession.engineC.payWithTrack(track, pin, payType, extraParams, extras, token);
                } else if (cardType == 1) {
                     response = paySession.engineD.payWithTrack(track, pin, payType, extraParams, extras, token);
                } else if (cardType == 32) {
                     response = paySession.engineD.payWithTrack(track, pin, "10", extraParams, extras, token);
                }
            } else if (channel == 2) {
                String typeStr = card.getTrackData();
                PayEngine engine = paySession.engineA;
                // The track data on this channel is parsed as an integer card index. A non-numeric
                // value throws NumberFormatException before the connection is opened.
                int cardIndex = Integer.parseInt(typeStr);
                // Holding the engine's lock runs the whole open, read, send and close sequence for
                // this engine without another payment on it interleaving.
                synchronized (engine) {
                    // A fresh result bundle is made first, so each failure branch below can add
                    // its code to it.
                    response = PayEngine.newResultBundle();
                    String request = "";
                    engine.connection.open();
                    String cardInfo = engine.readCardInfo();
                    if (cardInfo != null && cardInfo.length() != 0) {
                        // The PIN is stored in the shared static cardData map. It is read back and
                        // passed through decPrefData with the session token for verification, and
                        // the same stored value is later sent as the "pin" parameter.
                        PayEngine.cardData.put("PIN", pin);
                        String pinResult = engine.verifyPin(PreferenceUtils.decPrefData(PayEngine.cardData.get("PIN"), token));
                        if (pinResult != null && pinResult.length() != 0) {
                            String cardRecord = engine.readTrackData(cardIndex, PayEngine.submitTime);
                            if (cardRecord != null && cardRecord.length() != 0) {
                                String transactionData = engine.readTransactionData();
                                if (transactionData != null && transactionData.length() != 0) {
                                    // Fixed offsets of the fields inside the card record
                                    String pan = ByteUtil.formatPan(cardRecord.substring(40, 60));
                                    String track2 = cardRecord.substring(60, 100);
                                    String track3 = cardRecord.substring(100, 208);
                                    String dynamicKey = cardRecord.substring(216, 232);
                                    try {
                                        JSONObject message = new JSONObject();
                                        message.put("v", engine.version);
                                        message.put("cmd", "pay");
                                        JSONObject params = new JSONObject();
                                        message.put("params", params);
                                        params.put("pay_type", "2");
                                        params.put("pay_mode", "1");
                                        params.put("bind", "no");
                                        params.put("carrier_tp", "1");
                                        params.put("track2_data", track2);
                                        params.put("track3_data", track3);
                                        params.put("csn", PayEngine.cardData.get("CSN"));
                                        params.put("submit_time", PayEngine.submitTime);
                                        params.put("sp_id", "8889");
                                        params.put("pin", PayEngine.cardData.get("PIN"));
                                        params.put("pan", pan);
                                        params.put("dynamic_key_data", dynamicKey);
                                        params.put("carrier_app_tp", "1");
                                        // Extras are copied after the fixed fields, so a matching
                                        // key overrides them. Only "pan" and "pin" are protected,
                                        // and they are removed from the caller's map itself.
                                        if (extras != null && extras.keySet() != null && extras.keySet().size() > 0) {
                                            extras.remove("pan");
                                            extras.remove("pin");
                                            for (String key : extras.keySet()) {
                                                params.put(key, extras.get(key));
                                            }
                                        }
                                        request = message.toString();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The server reply is stored under action_resp_message. The
                                    // connection is then closed and the shared card data cleared.
                                    response.putString("action_resp_message", engine.messenger.send(request));
                                    engine.connection.close();
                                    PayEngine.clearCardData();
                                } else {
                                    engine.connection.close();
                                    response.putString("action_resp_code", "10019");
                                }
                            } else {
                                engine.connection.close();
                                response.putString("action_resp_code", "10019");
                            }
                        } else {
                            engine.connection.close();
                            response.putString("action_resp_code", "10019");
                        }
                    } else {
                        engine.connection.close();
                        response.putString("action_resp_code", "10019");
                    }
                }
            }
        }

        // 2. Send Response
        Handler handler = this.activity.handler;
        // The handler receives message 0 with the bundle, which may be null, as its object.
        handler.sendMessage(handler.obtainMessage(0, response));
    }
}
