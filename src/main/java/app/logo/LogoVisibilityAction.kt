/*
 * Logo fragment callback that makes its view model check for an update.
 */
package app.logo

import com.app.LogoFragment

internal class LogoVisibilityAction(
        private val logoFragment: LogoFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Both branches call checkUpdate, so the flag does not change the outcome.
        if (visible) {
            logoFragment.apply {
                mainViewModel.checkUpdate()
            }
        } else {
            if (!visible) {
                logoFragment.apply {
                    mainViewModel.checkUpdate()
                }
            }
        }
    }
}
