/*
 * Converts a Unit event into a pay-type selection on the fragment through the static
 * onPayTypeSelected. Index 0 passes 0, index 1 passes 1, index 2 passes 3 and index 3 passes 4, so
 * no index passes 2. Any other index throws a NullPointerException.
 */
package unnamed;

import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class CardRechargeStepConsumer<T>
implements Consumer<Unit> {
    public final int index;
    public final Object fragment;

    public CardRechargeStepConsumer(int n, Object object) {
        this.index = n;
        this.fragment = object;
    }

    @Override
    public final void accept(Unit unit) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        throw null;
                    }
                    CardRechargeStepTwoStepOneFragment.onPayTypeSelected((CardRechargeStepTwoStepOneFragment)this.fragment, 4);
                    return;
                }
                // The index and the pay-type code diverge from here on, for example index 2 gives
                // code 3.
                CardRechargeStepTwoStepOneFragment.onPayTypeSelected((CardRechargeStepTwoStepOneFragment)this.fragment, 3);
                return;
            }
            CardRechargeStepTwoStepOneFragment.onPayTypeSelected((CardRechargeStepTwoStepOneFragment)this.fragment, 1);
            return;
        }
        CardRechargeStepTwoStepOneFragment.onPayTypeSelected((CardRechargeStepTwoStepOneFragment)this.fragment, 0);
    }
}
