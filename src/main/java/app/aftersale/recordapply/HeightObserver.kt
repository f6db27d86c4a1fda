/*
 * Applies each observed Int as the height of the held view's layout.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer

class HeightObserver<T>(
    private val view: View?
) : Observer<T> {
    override fun onChanged(value: T) {
        value as Int
        view ?: return
        val lp = view.layoutParams ?: return
        lp.height = value
        // Reassigning the params makes the view request a new layout.
        view.layoutParams = lp
    }
}
