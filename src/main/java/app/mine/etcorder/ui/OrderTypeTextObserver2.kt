/*
 * Shows each observed string in the fragment's order type view; a null value leaves it empty.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer

class OrderTypeTextObserver2(private val fragment: EtcOrderRecordFragment3) : Observer<String> {
    override fun onChanged(it: String?) {
        fragment.viewBinding.orderType.apply {
            text = it
        }
    }
}
