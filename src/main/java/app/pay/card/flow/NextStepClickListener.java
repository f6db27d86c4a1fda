package app.pay.card.flow;

import android.view.View;

import app.common.CryptoUtil;
import app.pay.ui2.ActionCodes;

/**
 * Click to leave the current page; unless the pay type is already the account type,
 * reopen page 2 with the account type selected
 */
public final class NextStepClickListener implements View.OnClickListener {
	public final CardPresenter presenter;

	public NextStepClickListener(CardPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		int type = CryptoUtil.resolvePayType(presenter.context, presenter.payOrder);
		// The account type pops two pages and opens nothing.
		if (type == ActionCodes.TYPE_ACCOUNT) {
			presenter.popPage();
			presenter.popPage();
		} else {
			presenter.popPage();
			// The extra page is popped once, and its flag is cleared so a later click does not pop
			// again.
			if (presenter.payOrder.hasExtraPage) {
				presenter.popPage();
				presenter.payOrder.hasExtraPage = false;
			}

			presenter.payOrder.selectedPayType = ActionCodes.TYPE_ACCOUNT;
			presenter.startPage(2, false, false);
		}
	}
}
