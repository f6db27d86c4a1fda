package app.features.query.service.listeners

import androidx.lifecycle.Observer
import com.app.features.query.service.BlackListSelectCardAccountFragment

class NextButtonEnabledObserver<T>(
    private val fragment: BlackListSelectCardAccountFragment
) : Observer<Boolean> {
    override fun onChanged(nextEnabled: Boolean) {
        // A disabled button is dimmed to 0.3 alpha and an enabled one is fully opaque.
        fragment.viewBinding.nextBtn.isEnabled = nextEnabled
        fragment.viewBinding.nextBtn.alpha = if (nextEnabled) 1.0f else 0.3f
    }
}
