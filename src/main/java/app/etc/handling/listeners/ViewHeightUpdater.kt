/*
 * Observer that applies each emitted height to the view; null views or params are ignored.
 */
package app.etc.handling.listeners

import android.view.View
import androidx.lifecycle.Observer

internal class ViewHeightUpdater<T>(
    private val view: View?
) : Observer<Int> {
    override fun onChanged(height : Int) {
        view?.layoutParams?.also {
            it.height = height
            // Assigning the params back makes the view lay out again.
            view.layoutParams = it
        }
    }

}
