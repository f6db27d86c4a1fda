/*
 * Applies each emitted value as the view's layout height.
 */
package app.etc.handling.listeners

import android.view.View
import androidx.lifecycle.Observer

internal class ViewHeightObserverCopy2<T>(private val view: View?) : Observer<T> {
    override fun onChanged(value: T) {
        // The generic T is cast to Int, so any other value type throws ClassCastException.
        val height = value as Int
        view?.layoutParams?.apply {
            this.height = height
            // Assigning layoutParams again makes the view request a new layout. A null view or
            // null params makes the call do nothing.
            view.layoutParams = this
        }
    }
}
