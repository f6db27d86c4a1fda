package app.card.recharge.callbacks

import androidx.lifecycle.Observer

class AdapterListObserver<T : Any>(
    val host: CardRechargeRecordFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        // Unchecked cast: data must be an ArrayList of records, or this throws.
        val list = data as ArrayList<com.app.library.remote.data.model.bean.CardRechargeRecordSubject>
        host.recordAdapter?.submitList(list)
        host.recordAdapter?.notifyDataSetChanged()
    }

}
