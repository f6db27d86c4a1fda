package app.mine.etcorder.ui

import androidx.lifecycle.Observer
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

class AllRecordListObserver(val fragment: EtcOrderAllRecordFragment) : Observer<List<EtcOrderRecord>> {
    override fun onChanged(records: List<EtcOrderRecord>) {
        // When adapter2 is null, the records are dropped and nothing is redrawn.
        fragment.adapter2?.submitList(records)
        fragment.adapter2?.notifyDataSetChanged()
    }
}
