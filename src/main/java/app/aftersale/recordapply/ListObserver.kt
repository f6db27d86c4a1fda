/*
 * Hands each emitted order list to the fragment's adapter, then forces a full rebind; nothing
 * happens while the adapter is null.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer
import com.app.library.remote.data.model.bean.AfterSaleOrderVo

class ListObserver(private val fragment: AfterSaleApplyingFragment) :
    Observer<List<AfterSaleOrderVo>> {

    override fun onChanged(t: List<AfterSaleOrderVo>?) {
        val list = t
        this@ListObserver.fragment.adapter?.submitList(list)
        this@ListObserver.fragment.adapter?.notifyDataSetChanged()
    }
}
