/*
 * Observer that sets a view's layout height to each emitted Int, skipping a null view or missing
 * params.
 */
package app.etc.handling.listeners

import android.view.View
import androidx.lifecycle.Observer

class ViewHeightSetter2(val view: View?) : Observer<Int> {
    override fun onChanged(newHeight: Int) {
        if (view != null) {
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                layoutParams.height = newHeight
                // Reassigning the params makes the view request layout, so the new height is
                // applied.
                view.layoutParams = layoutParams
            }
        }
    }
}
