package app.invoice.ui

import com.app.library.tools.components.utils.SystemUtil

/**
 * Dials a fixed service number. requireContext throws if the fragment is detached.
 */
class CallServicePhoneAction(private val holder: PhoneCallFragmentHost) : () -> Unit {
    override fun invoke() {
        SystemUtil.callPhoneView(holder.fragment.requireContext(), "0471-12328")
    }
}
