/*
 * Runnable posted by DelayedTabObserver that selects bottom navigation item 1 and then publishes
 * Event(1) to the activity view model's mutableIndex, reaching the activity through that observer.
 */
package app.features.index.mine

import com.app.features.index.view.BottomNavigationViewEx
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R

internal class DelayedTabSelectRunnable(
    private val observer: DelayedTabObserver
): Runnable {
    override fun run() {
        observer.indexActivity.findViewById<BottomNavigationViewEx>(R.id.bottom_nv).setCurrentItem(1)
        observer.indexActivity.viewModel.mutableIndex.value = Event(1)
    }
}
