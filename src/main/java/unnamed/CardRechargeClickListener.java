/*
 * Handles clicks on a CardRechargeStepTwoStepOneFragment by moving its view model's status
 * LiveData. Index 0 sets status to 1. Index 1 shows a short toast when getRefundMoney() is 0, and
 * otherwise sets status to 2. Any other index throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.card.viewmodel.CardRechargeViewModel2;

import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment;
import com.blankj.utilcode.util.ToastUtils;

public final class CardRechargeClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    public CardRechargeClickListener(int n, Object object) {
        this.index = n;
        this.fragment = object;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            CardRechargeStepTwoStepOneFragment stepFragment = (CardRechargeStepTwoStepOneFragment)this.fragment;
            // With a zero refund balance, only the toast is shown and status stays as it was.
            if (stepFragment.getRefundMoney() == 0) {
                ToastUtils.showShort("\u9000\u8d39\u8d26\u6237\u4f59\u989d\u4e3a0\uff01");
            } else {
                CardRechargeViewModel2 viewModel = stepFragment.getCardViewModel();
                Integer value = viewModel.status.getValue();
                // Only post when the status actually changes
                if (value == null || value.intValue() != 2) {
                    viewModel.status.postValue(2);
                }
            }
            return;
        }
        CardRechargeStepTwoStepOneFragment stepFragment = (CardRechargeStepTwoStepOneFragment)this.fragment;
        int tag = CardRechargeStepTwoStepOneFragment.DEFAULT_TAG;
        CardRechargeViewModel2 viewModel = stepFragment.getCardViewModel();
        Integer value = viewModel.status.getValue();
        // A null status counts as different from 1, so the first click always posts. Because
        // postValue delivers on the main thread later, getValue can still return the old value
        // right after this call.
        if (value == null || value.intValue() != 1) {
            viewModel.status.postValue(1);
        }
    }
}
