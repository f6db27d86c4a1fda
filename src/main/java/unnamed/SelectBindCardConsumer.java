/*
 * Consumes a Unit event and navigates from the SelectBindCardWayFragment held in fragment. Index 0
 * follows the action to the read-card destination, and index 1 follows the action to the first
 * manual input destination. Any other index throws a NullPointerException.
 */
package unnamed;

import androidx.navigation.fragment.FragmentKt;

import com.app.features.etc.binding.SelectBindCardWayFragment;
import com.privevia.nmairrecharge.R;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class SelectBindCardConsumer<T>
implements Consumer<Unit> {
    public final int index;
    public final Object fragment;

    public SelectBindCardConsumer(int n, Object object) {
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
            FragmentKt.findNavController((SelectBindCardWayFragment)this.fragment).navigate(R.id.action_selectBindCardWayFragment_to_bindCardInputInfoOneFragment);
            return;
        }
        FragmentKt.findNavController((SelectBindCardWayFragment)this.fragment).navigate(R.id.action_selectBindCardWayFragment_to_bindCardReadCardFragment);
    }
}
