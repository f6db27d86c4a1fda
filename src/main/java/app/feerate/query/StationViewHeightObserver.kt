/*
 * Observer that applies each emitted Int as the view's layout height. A null view or absent params
 * mean no change, and assigning the params back makes the view re-layout.
 */
package app.feerate.query

import android.view.View
import androidx.lifecycle.Observer

/**
 * 视图高度观察者
 */
class StationViewHeightObserver<T> constructor(private val view: View?) : Observer<T> {
    override fun onChanged(heightValueOrT: T) {
        val lp = view?.layoutParams
        if (null != lp) {
            lp.height = heightValueOrT as Int
            view?.layoutParams = lp
        }
    }
}
