/*
 * Applies each emitted height as the view's layout height. A null view or a view without layout
 * params is left unchanged.
 */
package app.feerate.query

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer

class HeightObserver(private val view: View?) : Observer<Int> {
    override fun onChanged(height: Int) {
        view?.apply {
            val params: ViewGroup.LayoutParams? = this.layoutParams
            if (params != null) {
                params.height = height
                // Assigning the params back, instead of only mutating them, makes the view request
                // a new layout.
                this.layoutParams = params
            }
        }
    }
}
