/*
 * Shows each status text from the view model in the fragment's order-type view.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer

class OrderTypeTextObserver(private val fragment: AfterSaleOrderRecordApplyFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.viewBinding.orderType.text = value
    }
}
