/*
 * Mirrors a Boolean onto the next button, enabling it or disabling it.
 */
package app.features.query.service.listeners

import androidx.lifecycle.Observer
import com.app.features.query.service.BillSelectCardAccountFragment

class NextButtonEnabledObserver<T>(
    private val fragment: BillSelectCardAccountFragment
) : Observer<Boolean> {
    override fun onChanged(nextEnabled: Boolean) {
        fragment.viewBinding.nextBtn.isEnabled = nextEnabled
        // A disabled button stays visible, faded to 30% opacity.
        fragment.viewBinding.nextBtn.alpha = if (nextEnabled) 1.0f else 0.3f
    }
}
