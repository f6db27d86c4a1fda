/*
 * Lists InvoiceVehcle items for invoicing, each row showing the formatted plate and colour. It
 * exposes three tap streams as LiveData: unbind from tvUnbind, delete from ivNext, and detail from
 * the whole row. Lists arrive through ListAdapter submission and are diffed by equality.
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
 * MakeInvoiceVehcleAdapter
 * 车辆列表适配器支持开票(带取消绑定)
 */
class MakeInvoiceVehcleAdapter : ListAdapter<InvoiceVehcle, RecyclerView.ViewHolder>(diffCallback) {

    private val deleteClickEvent = MutableLiveData<Event<InvoiceVehcle>>()
    val deleteClick: LiveData<Event<InvoiceVehcle>> = deleteClickEvent

    /**
     * This source is public, unlike the other two, so VehcleItemClickListener can post detail taps
     * from outside the adapter.
     */
    val detailClickEvent = MutableLiveData<Event<InvoiceVehcle>>()
    val detailClick: LiveData<Event<InvoiceVehcle>> = detailClickEvent

    private val unbindClickEvent = MutableLiveData<Event<InvoiceVehcle>>()
    val unbindClick: LiveData<Event<InvoiceVehcle>> = unbindClickEvent


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_make_invoice_vehcle, parent, false)
        return MakeInvoiceVehcleViewHolder(view)
    }

    /**
     * Each bind replaces all three listeners, so a recycled row posts the vehicle it now shows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MakeInvoiceVehcleViewHolder).let {
            val vehcle = getItem(position)
            // Plate, three spaces, plate colour; a null plateColor is shown as colour 0.
            it.binding.tvPlate.text = StringBuilder()
                .append(StringUtil.formatVel(vehcle.plateNum))
                .append("   ")
                .append(StringUtil.getVehPlateColorString(vehcle.plateColor ?: 0))
                .toString()
            // Each tap wraps the vehicle in a new Event. postValue hands it to observers on the
            // main thread and keeps only the latest if several arrive before dispatch.
            it.binding.tvUnbind.setOnClickListener {unbindClickEvent.postValue(Event(vehcle))}
            it.binding.ivNext.setOnClickListener { deleteClickEvent.postValue(Event(vehcle))}

            it.itemView.setOnClickListener {detailClickEvent.postValue(Event(vehcle))}
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InvoiceVehcle>() {
            override fun areItemsTheSame(oldItem: InvoiceVehcle, newItem: InvoiceVehcle): Boolean {
                // Identity and content both use ==, so unequal old and new items are never treated
                // as a change to one row.
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: InvoiceVehcle, newItem: InvoiceVehcle): Boolean {
                return oldItem == newItem
            }
        }
    }
}
