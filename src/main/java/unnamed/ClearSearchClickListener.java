/*
 * Handles two clicks on the fee-rate station picker fragment. Index 0 pops the navigation back
 * stack, and index 1 clears the search text by posting an empty string to the view model.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment;

import kotlin.reflect.KProperty;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ClearSearchClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // Any index other than 0 or 1 throws a NullPointerException on click.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((FeerateQuerySelectStationFragment) this.target).getViewModel().getMutableSearchText().postValue("");
            return;
        }
        FragmentKt.findNavController((FeerateQuerySelectStationFragment) this.target).popBackStack();
    }
}
