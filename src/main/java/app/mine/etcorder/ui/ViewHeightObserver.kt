/*
 * Sets the view's height in pixels to each emitted value; a null view or missing layout params
 * leaves it unchanged.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer

class ViewHeightObserver(private val view: View?) : Observer<Int> {
    override fun onChanged(value: Int) {
        view?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                layoutParams.height = value
                // Reassigning the params makes the view request a new layout.
                it.layoutParams = layoutParams
            }
        }
    }
}
