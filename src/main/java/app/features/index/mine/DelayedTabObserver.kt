/*
 * Observer that ignores the changed string and, on every change, posts a DelayedTabSelectRunnable
 * on the bottom navigation view to run 500 ms later.
 */
package app.features.index.mine

import androidx.lifecycle.Observer
import com.app.features.index.IndexActivity
import com.app.features.index.view.BottomNavigationViewEx
import com.privevia.nmairrecharge.R

internal class DelayedTabObserver(val indexActivity: IndexActivity
) : Observer<String> {
    override fun onChanged(it: String?) {
        indexActivity.findViewById<BottomNavigationViewEx>(R.id.bottom_nv)
            .postDelayed(DelayedTabSelectRunnable(this), 500)
    }
}
