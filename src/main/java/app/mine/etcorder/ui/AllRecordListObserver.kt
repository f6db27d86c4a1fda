package app.mine.etcorder.ui

import androidx.lifecycle.Observer
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

class AllRecordListObserver(val fragment: EtcOrderAllRecordFragment) : Observer<List<EtcOrderRecord>> {
    override fun onChanged(records: List<EtcOrderRecord>) {
        // When orderAdapter is null, the records are dropped and nothing is redrawn.
        fragment.orderAdapter?.submitList(records)
        fragment.orderAdapter?.notifyDataSetChanged()
    }
}
