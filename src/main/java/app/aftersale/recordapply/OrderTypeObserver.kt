/*
 * Copies each emitted order-type text into the orderType view; a null value is passed to setText
 * unchanged.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer

internal class OrderTypeObserver(private val viewModel: AfterSaleApplyFragment) : Observer<String> {

    override fun onChanged(value: String?) {
        viewModel.viewBinding.orderType.setText(value)
    }
}
