/*
 * Runs one of two view model calls on the fragment held by the LogoNavigationAction target: kind 0
 * calls proceed, kind 1 calls oauth, and other kinds do nothing.
 */
package unnamed

import app.logo.LogoNavigationAction

class LogoFragmentAction(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as LogoNavigationAction).fragment.viewModel.proceed()
            }
            1 -> {
                (target as LogoNavigationAction).fragment.viewModel.oauth()
            }
        }
    }
}
