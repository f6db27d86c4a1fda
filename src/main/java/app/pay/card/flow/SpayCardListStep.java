/*
 * Asks the TSM service for the spay card list and routes replies to a PayResultHandler. It returns
 * without a request in four cases: when spay is blocked (after showing the failure message), when
 * no CardAuth is registered, when the service is unbound or uninitialized, or when the request or
 * service is missing.
 */
package app.pay.card.flow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.unionpay.uppay.PayActivity;

import app.pay.card.auth.CardAuth;
import app.pay.model.PayCallback;
import app.pay.model.PaySession;
import app.pay.tsm.SpayRequest;
import app.pay.ui.BaseStep;

/**
 * Get spay cards step
 */
public final class SpayCardListStep extends BaseStep {

	/**
	 * constructor
	 * @param context context
	 * @param callback pay callback
	 */
	public SpayCardListStep(Context context, PayCallback callback) {
		super(context,callback);
	}

	@Override
	public final void loadSpayCards(String bankid, String cardid) {
		// 以下为 tsmservice 相关代码  ，用户获取spay的卡列表
		
		if (PaySession.spayBlocked){
			showMessage(payOrder.spayFailMessage , false);
			return ;
		}
		
		// The context must be a PayActivity, or this cast throws ClassCastException.
		CardAuth cardAuth = (CardAuth) ((PayActivity)context).getRegisteredObject(CardAuth.class.toString());
		
		if(cardAuth == null) return;
		else{
			Handler handler = new Handler(new PayResultHandler(this));
			if (!PaySession.tsmBound || !PaySession.tsmInitialized)
			       return ;
			PaySession.spayCardListRequested = true;
			
			SpayRequest request = cardAuth.spayRequest;
			if (request == null || cardAuth.tsmService == null)
				return ;
			
			// The handler, bank id and card id are set on the request before requestCardList is
			// called.
			request.handler = handler;
			
			request.bankId = bankid;
			request.cardId = cardid;	
			Log.e("uppay-spay", "tsmservice  get spay card list");
			cardAuth.tsmService.requestCardList();
		}
		// 以上为 tsmservice  用户获取spay的卡列表
	}
}
