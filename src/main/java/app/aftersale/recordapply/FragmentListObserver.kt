/*
 * Hands each emitted list to the AfterSaleApplyFailFragment adapter through
 * ListAdapter.submitList, with an unchecked cast.
 */
package app.aftersale.recordapply

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter

class FragmentListObserver<T>(private val fragment: AfterSaleApplyFailFragment) : Observer<List<T>> {
    override fun onChanged(t: List<T>?) {
        @Suppress("UNCHECKED_CAST")
        (fragment.adapter as ListAdapter<T, *>?)?.submitList(t)
        // Always followed by a full redraw of every row; a null adapter skips both calls.
        fragment.adapter?.notifyDataSetChanged()
    }
}
