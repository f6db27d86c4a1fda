/*
 * Sets each emitted Int as the view's layout height, skipping a null view or null params.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer

class HeightObserver2(private val view: View?) : Observer<Int> {

    override fun onChanged(t: Int?) {
        val safeView = this@HeightObserver2.view ?: return
        val lp = safeView.layoutParams
        if (lp != null) {
            lp.height = t!!
            // Assigning the params back makes the view request a new layout; changing the field
            // alone would not re-measure it.
            safeView.layoutParams = lp
        }
    }
}
