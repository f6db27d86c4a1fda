/*
 * Opens the refund detail destination through the clicked row's nav controller, passing the bound
 * record, possibly null, in the arguments under the key RefundInfo.
 */
package app.refund.query.adapter

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.app.library.remote.data.model.bean.RefundInfoBean
import com.privevia.nmairrecharge.R

class RefundItemClickListener(private val refundInfo: RefundInfoBean?) : View.OnClickListener {

    override fun onClick(view: View) {

        Navigation.findNavController(view).navigate(
            R.id.action_refundQueryFragment_to_refundQueryDetailFragment,
            bundleOf("RefundInfo" to this.refundInfo)
        )
    }
}
