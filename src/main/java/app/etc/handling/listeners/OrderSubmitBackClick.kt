/*
 * Turns a click into a back press on the host activity of the order submit fragment.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.OrderSubmitFragment

internal class OrderSubmitBackClick(
    private val fragment: OrderSubmitFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().onBackPressed()
    }

}
