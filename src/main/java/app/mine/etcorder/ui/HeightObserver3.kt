/*
 * Applies each observed Int as the view's layout height. A null view or missing layout params skip
 * the update, while a null value throws.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer

class HeightObserver3(private val view: View?) : Observer<Int> {
    override fun onChanged(height: Int?) {
        view?.apply {
            val layoutParams = layoutParams
            if (layoutParams != null) {
                layoutParams.height = height!!
                setLayoutParams(layoutParams)
            }
        }
    }
}
