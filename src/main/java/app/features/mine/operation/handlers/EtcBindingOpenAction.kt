/*
 * Opens the ETC binding screen with an action intent limited to this app's package, through the
 * fragment's toStartNewAtcityThisFinish. The accepted value is ignored.
 */
package app.features.mine.operation.handlers

import android.content.Intent
import com.app.features.mine.operation.EtcCardListFragment
import io.reactivex.functions.Consumer

class EtcBindingOpenAction<T>(private val fragment: EtcCardListFragment) : Consumer<T> {
    override fun accept(unit: T) {
        fragment.toStartNewAtcityThisFinish(
            Intent("com.app.features.etc.binding.open").setPackage(fragment.requireContext().packageName))
    }
}
