/*
 * Shows each emitted label on the order type button; a null value leaves it blank.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class OrderTypeObserver(private val fragment: EtcOrderRecordListFragment) : Observer<String> {
    override fun onChanged(s: String?) {
        fragment.viewBinding.orderType.text = s
    }
}
