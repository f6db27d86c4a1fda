package app.aftersale.recordapply

import androidx.lifecycle.Observer

internal class OrderListObserver(private val viewModel: AfterSaleApplyFragment) : Observer<List<Any?>> {

    override fun onChanged(value: List<Any?>?) {
        // With no adapter, both calls are skipped.
        viewModel.adapter?.submitList(value)
        viewModel.adapter?.notifyDataSetChanged()
    }
}
