/*
 * Applies each emitted height to the view's layout params and sets them back so the new size takes
 * effect.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer

class HeightObserver(private val view: View?) : Observer<Int> {
    override fun onChanged(heightValue: Int?) {
        view?.layoutParams?.apply {
            // A null emission throws here; nothing happens when the view or its layout params are
            // null.
            height = heightValue!!
            view.layoutParams = this
        }
    }

}
