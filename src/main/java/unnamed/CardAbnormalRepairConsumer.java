/*
 * Consumes a Unit event, ignores its value, and navigates from the
 * CardAbnormalRepairStepThreeFragment held in fragment. Index 0 follows the action to the recharge
 * step-two-step-one destination, and index 1 follows the action to the transaction record screen.
 * Any other index throws a NullPointerException.
 */
package unnamed;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import com.app.features.card.recharge.CardAbnormalRepairStepThreeFragment;
import com.privevia.nmairrecharge.R;

import io.reactivex.functions.Consumer;

import kotlin.TuplesKt;
import kotlin.Unit;

public final class CardAbnormalRepairConsumer<T>
implements Consumer<Unit> {
    public final int index;
    public final Object fragment;

    public CardAbnormalRepairConsumer(int n, Object object) {
        this.index = n;
        this.fragment = object;
    }

    @Override
    public final void accept(Unit unit) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            // Passes a bundle holding the Integer 1 under the key "TabSelectedIndex" along with
            // the navigation.
            FragmentKt.findNavController((CardAbnormalRepairStepThreeFragment)this.fragment).navigate(R.id.action_cardAbnormalRepairStepThree_to_cardTransactionRecordFragment, BundleKt.bundleOf(TuplesKt.to("TabSelectedIndex", Integer.valueOf(1))));
            return;
        }
        FragmentKt.findNavController((CardAbnormalRepairStepThreeFragment)this.fragment).navigate(R.id.action_entranceSelectionFragment_to_fragmentCardRechargeStepTwoStepOne);
    }
}
