/*
 * Pushes each new order list into the fragment's adapter and then forces a full rebind. While the
 * adapter is null, every update is dropped.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer
import com.app.library.remote.data.model.bean.OrderDetailVO

internal class OrderListObserver(private val viewModel: AfterSaleApplyFragment) : Observer<List<OrderDetailVO>> {

    override fun onChanged(value: List<OrderDetailVO>?) {
        viewModel.adapter?.submitList(value)
        viewModel.adapter?.notifyDataSetChanged()
    }
}
