/*
 * RxJava consumer that navigates out of the OBU issued ready fragment when a Unit event arrives.
 * Index 0 pops the current destination and then opens the issued-one fragment by destination id.
 * Index 1 follows the action that leads to the issued guide fragment.
 */
package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import com.app.features.obu.active.ObuIssuedReadyFragment;
import com.privevia.nmairrecharge.R;

import kotlin.Unit;

public final class ObuIssuedNavConsumer<T> implements io.reactivex.functions.Consumer {
    public final int index;
    public final Object target;

    public ObuIssuedNavConsumer(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object value) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                Unit unit = (Unit) value;
                // getView is null before the view is created or after it is destroyed, and the
                // event is then ignored instead of failing.
                View view = ((ObuIssuedReadyFragment) this.target).getView();
                if (view != null) {
                    Navigation.findNavController(view).navigate(R.id.action_obuIssuedReadyFragment_to_obuIssuedGuideFragment);
                }
                return;
            }
            // Any index other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        Unit unit = (Unit) value;
        View view = ((ObuIssuedReadyFragment) this.target).getView();
        if (view != null) {
            // The ready fragment is popped off the back stack before the issued-one destination is
            // pushed.
            Navigation.findNavController(view).popBackStack();
            Navigation.findNavController(view).navigate(R.id.obuIssuedOneFragment);
        }
    }
}
