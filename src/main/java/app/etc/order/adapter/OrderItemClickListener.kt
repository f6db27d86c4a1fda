/*
 * Posts the bound order's number and image URL, with nulls turned into empty strings, as a new
 * Event on the adapter's order click LiveData.
 */
package app.etc.order.adapter

import android.view.View
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.Event

class OrderItemClickListener(private val adapter: OrderRecordAdapter, private val order: OrderDetailVO) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.orderClickEvent.postValue(Event(order.orderNo.orEmpty() to order.image.orEmpty()))
    }
}
