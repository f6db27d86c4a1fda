/*
 * Mirrors a Boolean LiveData onto the next button: enabled at full opacity, or disabled and dimmed
 * to 0.3.
 */
package app.features.query.service.listeners

import androidx.lifecycle.Observer
import com.app.features.query.service.BillSelectCardAccountFragment

class ContentEnableObserver(private val fragment: BillSelectCardAccountFragment) :
    Observer<Boolean> {
    override fun onChanged(enable: Boolean?) {
        // A null value throws here, so the source must emit only true or false.
        fragment.viewBinding.nextBtn.isEnabled = enable!!
        fragment.viewBinding.nextBtn.alpha = if (enable) 1.00f else 0.3f
    }
}
