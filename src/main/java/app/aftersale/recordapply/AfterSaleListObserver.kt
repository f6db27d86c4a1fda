/*
 * Pushes each new order list into the fragment's adapter and then forces a full rebind, doing
 * nothing while adapter is null.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer
import com.app.library.remote.data.model.bean.AfterSaleOrderVo

class AfterSaleListObserver(private val fragment: AfterSaleOrderRecordApplyFragment) : Observer<List<AfterSaleOrderVo?>> {
    override fun onChanged(value: List<AfterSaleOrderVo?>) {
        fragment.adapter?.submitList(value)
        fragment.adapter?.notifyDataSetChanged()
    }
}
