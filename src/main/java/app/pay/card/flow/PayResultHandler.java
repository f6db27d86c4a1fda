/*
 * Handles two messages for an spay step. Message 2000 carries a CardInfo or null, and message 2001
 * carries a String code. With a card, the handler marks the order as an spay payment, shows
 * progress and sends a request built from the card's pan. In the other cases it either reloads the
 * cards or shows the order's spay failure message. It returns true for every message, so each one
 * counts as handled.
 */
package app.pay.card.flow;

import android.os.Handler;
import android.os.Message;

import app.util.CommonUtils;
import app.common.CryptoUtil;
import app.pay.config.PayConfig;
import app.pay.info.CardInfo;
import app.pay.model.PaySession;
import app.pay.ui.PayPage;

public final class PayResultHandler implements Handler.Callback {
	public final SpayCardListStep step;

	public PayResultHandler(SpayCardListStep step) {
		this.step = step;
	}

    @Override
    public final boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 2000:
                // A null obj skips the request and goes to the else branch, which only shows the
                // failure message.
                if (msg.obj != null) {
                    CardInfo cardInfo = (CardInfo) msg.obj;
                    if (cardInfo != null) {
                    	SpayCardListStep spayStep = this.step;
                        spayStep.payOrder.spayPayment = true;
                        spayStep.payOrder.spayCard = cardInfo;
                        spayStep.spayRequestCode = 2;
                        spayStep.payRequester.showProgress(PayConfig.PayStatus.loadingText);
                        spayStep.payOrder.payMode = "0";

                        final String aid = "0";
                        // Builds the fragment "pan":"<pan>"; for example, a pan of 1234 gives
                        // "pan":"1234".
                        final String pan = CommonUtils.appendTwoStrings(
                                new StringBuilder("\"pan\":\""),
                                cardInfo.pan, "\"");
                        final String spay = "1\",\"carrier_tp\":\"10";
                        
                        String cardData = CryptoUtil.buildCardData(aid, pan, "2", spay);
                        String action = CryptoUtil.buildAction(spayStep.payOrder.orderInfo);
                        spayStep.payEngine.sendRequest(action, cardData, 0);
                    }

                } else {
                    PayPage page = this.step;
                    page.showMessage(page.payOrder.spayFailMessage, false);
                }
                break;

            case 2001:
                // For this one code, cards are reloaded only when spay is preferred. Any other
                // code shows the failure message. When spay is preferred, it also sets the pay
                // result to fail and passes true; otherwise it passes false.
                if ("1003100020"
                        .equalsIgnoreCase((String) msg.obj)) {
                    if (PaySession.spayPreferred) {
                        this.step.reloadCards();
                    }

                } else if (PaySession.spayPreferred) {
                	PayPage page = this.step;
                	String message = page.payOrder.spayFailMessage;
                	page.payOrder.payResult.status = "fail";
                    page.showMessage(message, true);
                } else {
                    PayPage page = this.step;
                    page.showMessage(page.payOrder.spayFailMessage, false);
                }
                break;

        }

        return true;
    }
}
