package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class ListObserver(private val fragment: EtcOrderRecordListFragment) : Observer<List<*>> {
    override fun onChanged(list: List<*>?) {
        // A null list is passed to the adapter as it is; the following notify rebinds every row.
        fragment.adapter?.submitList(list)
        fragment.adapter?.notifyDataSetChanged()
    }
}
