/*
 * Pushes each new order list into the fragment's adapter and then forces a full redraw; elements
 * must be OrderDetailVO, as the cast is unchecked, and a null adapter skips both steps.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class OrderListObserver(private val fragment: EtcOrderRecordListFragment3) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        @Suppress("UNCHECKED_CAST") fragment.adapter?.submitList(value as List<com.app.library.remote.data.model.bean.OrderDetailVO>)
        fragment.adapter?.notifyDataSetChanged()
    }
}
