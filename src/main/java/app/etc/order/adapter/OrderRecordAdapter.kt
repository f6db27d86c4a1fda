/*
 * Renders order records as list rows and reports taps through LiveData events. onBindViewHolder
 * fills each row from an OrderDetailVO and picks labels, button text and visibility from its
 * status code. It then wires two listeners: a whole-row tap posts the order number and image
 * through orderClickEvent, and the right button hands rightBtn1ClickEvent and the row's position
 * to EtcOrderClickListener. Fragments observe the read-only Live properties, while the listeners
 * write the mutable ones. Rows come from ListAdapter list submissions, diffed by DIFF_CALLBACK.
 */
package app.etc.order.adapter

import android.text.SpannableString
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
import app.order.labels.EtcOrderState
import app.order.labels.EtcOrderType
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

class OrderRecordAdapter(private val showApplyTime: Boolean = false) : ListAdapter<OrderDetailVO, EtcOrderViewHolder>(DIFF_CALLBACK) {
    /**
     * Written by OrderItemClickListener with the tapped row's order number and image URL;
     * observers should use orderClickEventLive instead.
     */
    val orderClickEvent = MutableLiveData<Event<Pair<String, String>>>()
    val orderClickEventLive: LiveData<Event<Pair<String, String>>> = orderClickEvent
    val rightBtn1ClickEvent = MutableLiveData<Event<Int>>()
    val rightBtn1ClickEventLive: LiveData<Event<Int>> = rightBtn1ClickEvent
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EtcOrderViewHolder = EtcOrderViewHolder(
        LayoutInflater.from(parent.context).inflate(com.privevia.nmairrecharge.R.layout.item_etcorder_record, parent, false))

    override fun onBindViewHolder(holder: EtcOrderViewHolder, position: Int) {
        val item = getItem(position)
        val isApplyTime = showApplyTime
        val rightClickEvent = rightBtn1ClickEvent
        holder.binding.run {
            orderState.text = EtcOrderState.getLabel(item?.status) ?: ""
            orderType.text = EtcOrderType.getLabel(item?.type) ?: ""
            orderNo.text = "订单号：${item?.orderNo}"
            // Status 0 hides the product block; every other status, and a null item, shows it.
            productGroup.visibility = if (item?.status == 0) View.GONE else View.VISIBLE
            productName.text = item?.name ?: ""
            // The price string is parsed as an integer for fenIntToYuanStr; a null or non-numeric
            // price becomes 0.
            val price = item?.price?.toIntOrNull()?:0
            val span = SpannableString("￥" + StringUtil.fenIntToYuanStr(price))
            val textSize = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_14)
            // Only the first character, the currency sign, gets the dp_14 pixel size; the amount
            // keeps the TextView's own size.
            span.setSpan(AbsoluteSizeSpan(textSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            priceText.text = span
            numberText.text = "x1"
            // The constructor flag picks one of two title strings for every row; the time value
            // below is the same orderTime either way.
            applyTimeTitle.text = if(isApplyTime) holder.itemView.context.getText(R.string.apply_time)
            else holder.itemView.context.getText(R.string.apply_time_2)
            applyTime.text = item?.orderTime ?: ""

            val imgUrl = item?.image
            if (imgUrl.isNullOrEmpty())
                orderIcon.setImageResource(R.mipmap.img_obu_2)
            else Glide.with(holder.itemView.context).asDrawable()
                .load(imgUrl).placeholder(R.mipmap.img_obu_2).into(orderIcon)

            // Status 0 or 6 always shows the button, while 8 shows it only when showApplyTime is
            // true. For example, a status-8 row in an adapter built with the default false is
            // hidden, though its text is still set below.
            rightBtn1.visibility = if (item?.status == 0 || item?.status == 6 || (item?.status == 8 && isApplyTime)) View.VISIBLE else View.GONE
            rightBtn1.text = when {
                item?.status == 0 -> holder.itemView.context.getString(R.string.select_product)
                item?.status == 6 -> holder.itemView.context.getString(R.string.index_issue_and_active)
                item?.status == 8 -> holder.itemView.context.getString(R.string.tv_replac_card_obu)
                else -> ""
            }
            // Reads the holder's position at click time, so a row moved without rebinding posts its current position.
            rightBtn1.setOnClickListener { v ->
                val currentPosition = holder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to a row, so the tap is dropped.
                if (currentPosition != RecyclerView.NO_POSITION)
                    EtcOrderClickListener(holder,item,rightClickEvent,currentPosition).onClick(v)
            }
            // Every status falls through to else, so the second button is always hidden and has
            // empty text.
            rightBtn2.visibility = when (item?.status) {
                else -> View.GONE
            }
            rightBtn2.text = when (item?.status) {
                else -> ""
            }
        }
        // The listener is rebuilt on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(OrderItemClickListener(this,item))
    }

    companion object {
        /**
         * Both checks use equals, so a row whose content changes counts as a different item, and
         * DiffUtil removes and reinserts it instead of rebinding it in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrderDetailVO>() {
            override fun areContentsTheSame(oldItem: OrderDetailVO, newItem: OrderDetailVO): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: OrderDetailVO, newItem: OrderDetailVO): Boolean = oldItem == newItem
        }
    }
}
