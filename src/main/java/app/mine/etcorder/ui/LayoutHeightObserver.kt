/*
 * Sets each emitted Int as the view's layout height, skipping a null view or one without layout
 * params.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer

/**
 * 布局变换观察者
 */
class LayoutHeightObserver(private val view: View?) : Observer<Int> {

    override fun onChanged(integer: Int?) {
        return view?.let viewLet@{ listView ->
            val 布局参数 = listView.layoutParams
            if (布局参数 != null) {
                // A null emission throws at this cast.
                布局参数.height = integer as Int
                listView.layoutParams = 布局参数
            }
        } ?: Unit
    }
}
