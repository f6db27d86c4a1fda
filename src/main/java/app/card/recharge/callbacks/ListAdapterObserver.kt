/*
 * Pushes each emitted record list into the fragment's adapter after casting the untyped value; a
 * null value is passed to submitList as is, and nothing happens while the adapter is null.
 */
package app.card.recharge.callbacks

import androidx.lifecycle.Observer

class ListAdapterObserver(
    private val fragment: CardTransferRecordFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val list = value as List<com.app.library.remote.data.model.bean.CardTransferRecordSubject>?
        this.fragment.adapter?.submitList(list)
        this.fragment.adapter?.notifyDataSetChanged()
    }
}
