/*
 * Passes a fixed hotline number and host.host's context to SystemUtil.callPhoneView on each click;
 * the clicked view is ignored.
 */
package app.invoice.search

import android.view.View
import com.app.library.tools.components.utils.SystemUtil

//电话
class CallHotlineAction(
    private val host: ThemeConfigurer
): (View) -> Unit {
    override fun invoke(v: View) {
        SystemUtil.callPhoneView(host.host.requireContext(), "0471-12328")
    }


}
