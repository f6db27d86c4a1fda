/*
 * Pushes each new refund list into the fragment's adapter and then forces a full redraw with
 * notifyDataSetChanged; with no adapter the update is dropped.
 */
package app.features.refund.query.listener

import androidx.lifecycle.Observer
import com.app.features.refund.query.RefundQueryFragment
import com.app.library.remote.data.model.bean.RefundInfoBean

class RefundAdapterObserver(
    private val fragment: RefundQueryFragment
) : Observer<List<RefundInfoBean>> {
    override fun onChanged(t: List<RefundInfoBean>?) {
        fragment.adapter?.submitList(t)
        fragment.adapter?.notifyDataSetChanged()
    }
}
