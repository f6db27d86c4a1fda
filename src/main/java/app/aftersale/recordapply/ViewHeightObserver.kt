/*
 * Resizes the view to each emitted height by writing it into the view's existing layout params and
 * assigning them back. A null view or missing layout params leaves the view unchanged.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer

internal class ViewHeightObserver(private val view: View?) : Observer<Int> {

    override fun onChanged(heightValue: Int?) {
        view?.apply {
            val param = this.layoutParams
            param ?: return
            param.height = heightValue!!
            this.layoutParams = param
        }
    }
}
