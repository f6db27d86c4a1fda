/*
 * Observer that applies each emitted height to the view, skipping null views or params.
 */
package app.etc.handling.listeners

import android.view.View
import androidx.lifecycle.Observer

// 设置高度
internal class ViewHeightObserver2(
    private val view: View?
) : Observer<Int> {
    override fun onChanged(it: Int) {
        view?.layoutParams?.apply {
            height = it
            // Setting the params back triggers a new layout.
            view.layoutParams = this
        }
    }

}
