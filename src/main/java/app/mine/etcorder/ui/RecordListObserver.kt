/*
 * Submits each new record list to the fragment's adapter and forces a full redraw; while the
 * adapter is null, the list is dropped.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class RecordListObserver(val fragment: EtcOrderRecordListFragment2) : Observer<List<EtcOrderRecord>> {
    override fun onChanged(records: List<EtcOrderRecord>) {
        fragment.adapter?.submitList(records)
        fragment.adapter?.notifyDataSetChanged()
    }
}
