/*
 * Copies each emitted order type label into the fail fragment's orderType text view; a null value
 * clears it.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer

class FragmentOrderTypeTextObserver(
    private val fragment: AfterSaleApplyFailFragment
) : Observer<String> {
    override fun onChanged(it: String?) {
        fragment.viewBinding.orderType.text = it
    }
}
