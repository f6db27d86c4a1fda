/*
 * Navigates away from the ETC order record fragment with a navigation action chosen by the index.
 * Index 0 goes to the all-records fragment and index 1 goes to the after-sale order record
 * fragment.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.app.features.mine.operation.etcorder.EtcOrderRecordFragment;
import com.privevia.nmairrecharge.R;

public final class NavigateClickListener implements View.OnClickListener {
    /**
     * Any index other than 0 or 1 makes onClick throw a NullPointerException.
     */
    public final int index;
    public final Object target;

    public NavigateClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // findNavController throws IllegalStateException if the fragment is not hosted by a
            // NavHostFragment.
            NavController navController = FragmentKt.findNavController((EtcOrderRecordFragment) this.target);
            navController.navigate(R.id.action_etcOrderRecordFragment_to_afterSaleOrderRecordFragment);
            return;
        }
        NavController navController = FragmentKt.findNavController((EtcOrderRecordFragment) this.target);
        navController.navigate(R.id.action_etcOrderRecordFragment_to_etcOrderAllRecordFragment);
    }
}
