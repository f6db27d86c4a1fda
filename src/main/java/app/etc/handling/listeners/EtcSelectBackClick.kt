/*
 * Turns a click into a back press on the host activity of the select fragment.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.EtcHandlingSelectFragment

internal class EtcSelectBackClick(
    private val fragment: EtcHandlingSelectFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().onBackPressed()
    }

}
