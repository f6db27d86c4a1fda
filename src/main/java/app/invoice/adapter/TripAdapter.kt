/*
 * Shows each InvoiceOrder as a trip card with its place in the list, plate, vehicle type, stations
 * with times, fee and payment details. It diffs lists with the same rule as InvoiceInfoAdapter,
 * inflates item_trip into a TripViewHolder whose views are resolved once, and fills them on each
 * bind. No click listeners are attached in this adapter.
 */
package app.invoice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.labels.PaymentMethod
import app.vehicle.type.VehicleType
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

class TripAdapter : ListAdapter<InvoiceOrder, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InvoiceOrder>() {
            override fun areItemsTheSame(oldItem: InvoiceOrder, newItem: InvoiceOrder): Boolean =
                oldItem == newItem && oldItem.isSelected == newItem.isSelected

            override fun areContentsTheSame(oldItem: InvoiceOrder, newItem: InvoiceOrder): Boolean =
                oldItem == newItem && oldItem.isSelected == newItem.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TripViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trip, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TripViewHolder).apply {
            val data = getItem(position)
            // count is the list size at bind time. With five orders, the third row reads "3" in
            // the first style and "/5" in the second.
            val count = itemCount
            with(viewBinding) {

                // shown as "position/total", each part with its own style
                tvPosition.append {
                    (position + 1).toString() with ColorConfig.blue
                    "/$count" with ColorConfig.gray
                }
                platenum.text =
                    StringBuilder()
                        .append(data.plateNum).append("  ").append(
                            StringUtil.getVehPlateColorString(
                                data.plateColor ?: 0
                            )
                        ).toString()
                vehtype.text = VehicleType.nameOf(data.vehicleType)
                // Each station name and its time are split onto two lines by a newline:
                // exStationName and exTime fill exstation, and enStationName and enTime fill
                // enstation.
                exstation.text =
                    StringBuilder()
                        .append(data.exStationName).append('\n').append(data.exTime)
                        .toString()
                enstation.text =
                    StringBuilder()
                        .append(data.enStationName).append('\n').append(data.enTime)
                        .toString()
                fee.text = StringBuilder().append(StringUtil.fenIntToYuanStr(data.fee ?: 0))
                    .append('元').toString()
                payType.text = PaymentMethod.getLabel(data.payType)
                payOrderno.text = data.orderNum

            }
        }
    }

    /**
     * These mutable LiveData fields are public and have no read-only view, so any holder of the
     * adapter can both observe and set them.
     */
    val itemClickEvent = MutableLiveData<Event<InvoiceOrder>>()
    val secondClickEvent = MutableLiveData<Event<InvoiceOrder>>()
    val extraClickEvent = MutableLiveData<Event<InvoiceOrder>>()
}
