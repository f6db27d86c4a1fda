/*
 * Writes each emitted order type label into the applying fragment's orderType text view; a null
 * value clears it.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer

class OrderTypeTextObserver2(
    private val fragment: AfterSaleApplyingFragment
) : Observer<String> {
    override fun onChanged(it: String?) {
        fragment.viewBinding.orderType.text = it
    }
}
