/*
 * Observer that pushes each new product list into the fragment's adapter and then stops the
 * pull-to-refresh spinner.
 */
package app.etc.handling.listeners

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import com.app.features.etc.handling.SelectProductFragment

class ProductListObserver<T>(val fragment: SelectProductFragment) : Observer<List<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(list: List<T>) {
        (fragment.productAdapter as ListAdapter<T, *>?)?.submitList(list)
        // Redraws every row at once; with a null adapter both adapter calls are skipped.
        fragment.productAdapter?.notifyDataSetChanged()
        fragment.viewBinding.refreshLayout.isRefreshing = false
    }
}
