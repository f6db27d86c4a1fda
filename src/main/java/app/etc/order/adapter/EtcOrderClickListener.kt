package app.etc.order.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.Event

/**
 * Handles a click on one order row by the order's status. A null order or an unlisted status does
 * nothing.
 */
class EtcOrderClickListener(
    private val holder: EtcOrderViewHolder,
    private val orderInfo: OrderDetailVO?, private val liveEvent: MutableLiveData<Event<Int>>, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (orderInfo?.status) {
            // open product selection for this order
            0 -> {
                val orderNo = orderInfo?.orderNo
                val context = holder.itemView.context
                // setPackage keeps this implicit intent inside this app, so only its own activity
                // can handle it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://com.app.features.etc.handling/selectproduct"))
                    .setPackage(context.packageName)
                intent.putExtra("ListNo", orderNo)
                holder.itemView.context.startActivity(intent)
            }
            // open OBU activation
            6 -> {
                val context = holder.itemView.context
                val intent = Intent("com.app.features.obu.active.issued").setPackage(context.packageName)
                holder.itemView.context.startActivity(intent)
            }
            8 -> {
                // postValue may be called from any thread. The position is the one passed in; the
                // adapter reads it from the holder when the button is clicked.
                liveEvent.postValue(Event<Int>(position))
            }
        }
    }

}
