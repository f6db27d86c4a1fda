/*
 * Binds invoice orders into rows of the item_merge_invoice_info layout, inflated in
 * onCreateViewHolder and filled in onBindViewHolder through the holder's view binding. The list is
 * supplied through ListAdapter and diffed with DIFF_CALLBACK. Taps on a row hand the bound item
 * and one of the click LiveData fields to an InvoiceOrderClickListener, and callers observe the
 * read-only LiveData views.
 */
package app.invoice.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils
import app.order.labels.InvoiceStatus
import app.order.labels.InvoiceType
import app.text.span.setSpanText
import unnamed.InvoiceHeaderBuilder
import unnamed.InvoiceOrderClickListener
import com.privevia.nmairrecharge.R as NmaiR

class InvoiceOrderAdapter : ListAdapter<InvoiceOrder, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    val itemClickEvents = MutableLiveData<Event<InvoiceOrder>>()

    val itemClickLiveData: LiveData<Event<InvoiceOrder>> = itemClickEvents
    val selectClickEvents = MutableLiveData<Event<InvoiceOrder>>()



    val reApplyClickEvents = MutableLiveData<Event<InvoiceOrder>>()

    val reApplyClickLiveData: LiveData<Event<InvoiceOrder>> = reApplyClickEvents

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<InvoiceOrder> =
            object : DiffUtil.ItemCallback<InvoiceOrder>() {

                override fun areItemsTheSame(
                    oldItem: InvoiceOrder,
                    newItem: InvoiceOrder
                ): Boolean {
                    // Both checks combine equality with isSelected, so a selection change makes
                    // DiffUtil treat the row as a different item rather than an in-place content
                    // change.
                    return oldItem == newItem && oldItem.isSelected == newItem.isSelected
                }

                override fun areContentsTheSame(
                    oldItem: InvoiceOrder,
                    newItem: InvoiceOrder
                ): Boolean {
                    return oldItem == newItem && oldItem.isSelected == newItem.isSelected
                }
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val invoiceOrderViewHolder = holder as InvoiceOrderViewHolder
        val item = getItem(position)
        val vb = invoiceOrderViewHolder.viewBinding
        vb.tvApplyTime.text = item.applyTime ?: ""
       val plateNum = item.tradeInfoList?.firstOrNull()?.plateNum
        // A null or empty trade list, or a null colour, falls back to colour code 0 for the label;
        // the plate text then starts with an empty string.
        val plateColor = item.tradeInfoList?.firstOrNull()?.plateColor ?:0
        val color = StringUtil.getVehPlateColorString(plateColor)

        vb.plateNum.setSpanText(InvoiceHeaderBuilder(0,"${plateNum ?: ""} $color"))
        vb.invoiceTitle.setSpanText(InvoiceHeaderBuilder(1,item))

       vb.invoiceState.text = InvoiceStatus.nameInStatuses(item.status)?:""

        vb.num.text = "${item.invoiceCount}张"
        val yuan = StringUtil.fenIntToYuanStr(item.fee?:0)
        val style= "￥${yuan}元"
        // Example: with yuan "12.34", the text is "￥12.34元" and the span runs from index 1 to the
        // exclusive end 6, covering the digits only; a null fee is shown as 0.
        val spanBuilder = SpannableStringBuilder(style)
        // enlarge only the amount between the currency sign and the unit
        spanBuilder.setSpan(AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(R.dimen.sp_15), false), 1,yuan.length+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        vb.money.text =spanBuilder
        vb.type.text =InvoiceType.getLabel(item.mtcInvoiceType)

        // The icon tap goes with code 0 and itemClickEvents, and the re-apply text tap with code 1
        // and reApplyClickEvents.
        vb.applyMakeinvoiceIcon.setOnClickListener(InvoiceOrderClickListener(0,itemClickEvents,item))




        // Visibility is set in both branches because a recycled row keeps the state of the item it
        // showed before.
        if (item.canChangeTitle) vb.applyMakeinvoiceRoot.visibility=View.VISIBLE
        else vb.applyMakeinvoiceRoot.visibility=View.GONE
        vb.applyMakeinvoiceText.setOnClickListener(InvoiceOrderClickListener(1,reApplyClickEvents,item))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

       // onBindViewHolder casts to InvoiceOrderViewHolder, which holds because this is the only
       // holder type created here.
       return InvoiceOrderViewHolder(LayoutInflater.from(parent.context).inflate(NmaiR.layout.item_merge_invoice_info, parent, false))
    }

}
