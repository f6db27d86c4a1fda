/*
 * Lists InvoiceVehcle items, each row showing the formatted plate with its colour and the creation
 * time. Row taps are turned into one-shot Event values on LiveData. Callers submit lists through
 * ListAdapter, the DiffUtil callback decides row reuse, and observers of deleteClick and
 * detailClick react to taps.
 */
package app.invoice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

/**
 * InvoiceVehcleAdapter
 * 车辆列表适配器
 */
class InvoiceVehcleAdapter : ListAdapter<InvoiceVehcle, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * This source is private; outside code observes only the read-only deleteClick.
     */
    private val deleteClickEvent = MutableLiveData<Event<InvoiceVehcle>>()
    val deleteClick: LiveData<Event<InvoiceVehcle>> = deleteClickEvent

    private val detailClickEvent = MutableLiveData<Event<InvoiceVehcle>>()
    val detailClick: LiveData<Event<InvoiceVehcle>> = detailClickEvent

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invoice_vehcle, parent, false)
        return InvoiceVehcleViewHolder(view)
    }

    /**
     * Listeners are reassigned on every bind, so a recycled holder reports the item it currently
     * shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InvoiceVehcleViewHolder).let {
            val vehcle = getItem(position)
            // Shows plate, three spaces, then plate colour; a null plateColor is shown as colour 0.
            it.binding.tvPlate.text = StringBuilder()
                .append(StringUtil.formatVel(vehcle.plateNum))
                .append("   ")
                .append(StringUtil.getVehPlateColorString(vehcle.plateColor ?: 0))
                .toString()

            it.binding.tvTime.text = vehcle.createTime

            // postValue delivers on the main thread later. If two posts land before dispatch,
            // observers see only the last.
            it.binding.itemLayout.setOnClickListener { detailClickEvent.postValue(Event(vehcle))}
            it.binding.ivNext.setOnClickListener { deleteClickEvent.postValue(Event(vehcle))}
        }

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InvoiceVehcle>() {
            override fun areItemsTheSame(oldItem: InvoiceVehcle, newItem: InvoiceVehcle): Boolean {
                // Both checks use ==, so an old and a new item count as one row only when equal.
                // Any unequal pair is animated as a removal plus an insertion.
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: InvoiceVehcle, newItem: InvoiceVehcle): Boolean {
                return oldItem == newItem
            }
        }
    }
}
