/*
 * Writes each emitted order-type text into the list fragment's orderType view.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class OrderTypeObserver2(val fragment: EtcOrderRecordListFragment2) : Observer<String> {
    override fun onChanged(typeString: String) {
        fragment.viewBinding.orderType.text = typeString
    }
}
