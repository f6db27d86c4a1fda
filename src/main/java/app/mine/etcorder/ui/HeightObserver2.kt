/*
 * Applies each emitted height to the view's layout params, then assigns them back so the new
 * height takes effect.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer

class HeightObserver2(val view: View?) : Observer<Int> {
    override fun onChanged(heightValue: Int) {
        // A null view or view without layout params is skipped.
        view?.let {
            val params = it.layoutParams
            if (params != null) {
                params.height = heightValue
                it.layoutParams = params
            }
        }
    }
}
