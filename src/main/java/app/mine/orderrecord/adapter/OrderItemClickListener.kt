/*
 * Posts the position given at construction, wrapped in Event, to the adapter's click LiveData;
 * postValue delivers it later on the main thread.
 */
package app.mine.orderrecord.adapter

import android.view.View
import com.app.library.tools.components.utils.Event

class OrderItemClickListener(private val adapter: OrderRecordAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        this@OrderItemClickListener.adapter.mutableClickEvents
            .postValue(Event(this@OrderItemClickListener.position))
    }
}
