/*
 * Shows a list of InvoiceOrder records as invoice cards and reports taps through three LiveData
 * event streams. ListAdapter diffs each submitted list with DIFF_CALLBACK. onCreateViewHolder
 * inflates item_invoice_info into an InvoiceInfoViewHolder whose views are resolved once, and
 * onBindViewHolder fills those views from the item at the position. Each bind attaches click
 * listeners that wrap the bound order in an Event and set it on itemClickEvent, selectClickEvent
 * or reApplyClickEvent, so an observer of the matching read-only LiveData receives the order that
 * was on screen when tapped.
 */
package app.invoice.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.labels.InvoiceStatus
import app.order.labels.InvoiceType
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils

class InvoiceInfoAdapter : ListAdapter<InvoiceOrder, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Both checks require equals and an equal isSelected. Toggling selection therefore makes
         * DiffUtil treat the row as a different item, removed and inserted, rather than as the
         * same item with changed content.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InvoiceOrder>() {
            override fun areItemsTheSame(oldItem: InvoiceOrder, newItem: InvoiceOrder): Boolean =
                oldItem == newItem && oldItem.isSelected == newItem.isSelected

            override fun areContentsTheSame(oldItem: InvoiceOrder, newItem: InvoiceOrder): Boolean =
                oldItem == newItem && oldItem.isSelected == newItem.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InvoiceInfoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.privevia.nmairrecharge.R.layout.item_invoice_info, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InvoiceInfoViewHolder).apply {
            val data = getItem(position)
            val selectEvent = selectClickEvent
            val clickEvent = itemClickEvent
            val reApplyEvent = reApplyClickEvent

            with(viewBinding) {
                vehiclePlate.text = "${data.plateNum} ${StringUtil.getVehPlateColorString(data.plateColor ?: 0)}"
                invoiceState.text = InvoiceStatus.nameInStatuses(data.status) ?: ""
                entranceText.text = data.exStationName ?: ""
                entranceTimeText.text = data.exTime ?: ""
                exitbText.text = data.enStationName ?: ""
                exitbTimeText.text = data.enTime ?: ""
                val fee = StringUtil.fenIntToYuanStr(data.fee ?: 0)
                // the amount digits between the currency sign and the unit get their own text size
                moneyText.text = SpannableStringBuilder("￥${fee}元").apply {
                    // The span runs from index 1 to fee.length + 1 with an exclusive end, so it
                    // covers exactly the fee text. For fee "12.50" the string "￥12.50元" gets
                    // indices 1 to 6, which leaves the sign at 0 and 元 at 6 at the view's default
                    // size.
                    setSpan(
                        AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(R.dimen.sp_15)),
                        1, fee.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                typeText.text = InvoiceType.getLabel(data.mtcInvoiceType)
                // Holders are recycled, so every visibility is set on each bind or it would keep
                // the previous order's state. These two defaults are always overwritten by the
                // status checks that follow.
                applyRemakeinvoiceGroup.visibility = View.GONE
                selectIcon.visibility = View.VISIBLE
                // The select icon shows only for status 0, and the reapply group only for a
                // non-zero status with canChangeTitle, so at most one of the two is visible.
                if (data.status==0){
                    selectIcon.visibility = View.VISIBLE
                }else{
                    selectIcon.visibility = View.GONE
                }
                if (!(data.status==0)&&data.canChangeTitle){
                    applyRemakeinvoiceGroup.visibility = View.VISIBLE
                }else{
                    applyRemakeinvoiceGroup.visibility = View.GONE
                }
                selectIcon.setBackgroundResource(
                    if (data.isSelected)
                        R.mipmap.icon_selecttt
                    else
                        R.mipmap.icon_unselecttt
                )
                // This runs after the status check, so a success value of "true" hides the select
                // icon even for status 0.
                if (data.success.equals("true")){
                    selectIcon.visibility = View.GONE
                }
                if (data.info.isNullOrEmpty()){
                    tvErrorInfo.visibility = View.GONE
                }else{
                    tvErrorInfo.visibility = View.VISIBLE
                    tvErrorInfo.text = StringBuilder()
                        .append("申请失败原因:").append(data.info).toString()
                }

            }
            // Listeners are replaced on every bind and capture this bind's data, so a tap on a
            // recycled row reports the order currently bound. setValue needs the main thread,
            // which is where click callbacks run.
            viewBinding.selectIcon.setOnClickListener { selectEvent.setValue(Event(data)) }
            viewBinding.root.setOnClickListener { clickEvent.value = Event(data) }
            viewBinding.applyMakeinvoiceIcon.setOnClickListener { reApplyEvent.value = Event(data) }
        }
    }

    val itemClickEvent = MutableLiveData<Event<InvoiceOrder>>()
    val itemClickLiveData: LiveData<Event<InvoiceOrder>>
        get() = itemClickEvent
    val selectClickEvent = MutableLiveData<Event<InvoiceOrder>>()
    val selectClickLiveData: LiveData<Event<InvoiceOrder>>
        get() = selectClickEvent

    val reApplyClickEvent = MutableLiveData<Event<InvoiceOrder>>()
    val reApplyClickLiveData: LiveData<Event<InvoiceOrder>>
        get() = reApplyClickEvent
}
