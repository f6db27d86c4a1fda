package app.card.recharge.callbacks

import androidx.lifecycle.Observer

class AdapterListObserver<T : Any>(
    val host: CardRechargeRecordFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        // Unchecked cast: data must be an ArrayList, or this throws.
        val list = data as ArrayList<Nothing>
        host.recordAdapter?.submitList(list)
        host.recordAdapter?.notifyDataSetChanged()
    }

}
