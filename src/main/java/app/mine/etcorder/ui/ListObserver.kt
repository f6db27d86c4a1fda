/*
 * Hands each emitted list to the fragment's adapter and then forces a full rebind of all rows.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class ListObserver(private val fragment: EtcOrderRecordListFragment) : Observer<List<*>> {
    override fun onChanged(list: List<*>?) {
        // The items are cast without a check to OrderDetailVO.
        @Suppress("UNCHECKED_CAST") fragment.adapter?.submitList(list as List<com.app.library.remote.data.model.bean.OrderDetailVO>?)
        fragment.adapter?.notifyDataSetChanged()
    }
}
