/*
 * Copies each emitted order-type string into the all-records fragment's orderType label, replacing
 * what was shown before.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

class OrderTypeTextObserver(val fragment: EtcOrderAllRecordFragment) : Observer<String> {
    override fun onChanged(typeString: String) {
        fragment.viewBinding.orderType.text = typeString
    }
}
