package app.invoice.ui

import com.app.library.tools.components.utils.SystemUtil

class CallPhoneAction(private val binder: PhoneClick) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is detached when this runs.
        SystemUtil.callPhoneView(binder.fragment.requireContext(), "0471-12328")
    }
}
