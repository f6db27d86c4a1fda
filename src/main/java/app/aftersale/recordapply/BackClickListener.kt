/*
 * Routes clicks on a view to the host activity's back-press handling, as though the user pressed
 * back.
 */
package app.aftersale.recordapply

import android.view.View
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderApplyOperationFragment

class BackClickListener(private val fragment: AfterSaleOrderApplyOperationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
