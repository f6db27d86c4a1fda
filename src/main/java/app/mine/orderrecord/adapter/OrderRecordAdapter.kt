/*
 * Shows after-sale orders as rows and reports row clicks through LiveData. submitList feeds the
 * ListAdapter, which diffs with diffCallback; each bind fills the row's binding with labels,
 * price, apply time and image, then attaches a click handler that sends the row's current position
 * to OrderItemClickListener, which posts it for observers of clickEvents.
 */
package app.mine.orderrecord.adapter

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.labels.AfterSaleOrderType
import app.order.labels.AfterSaleState
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.AfterSaleOrderVo
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils

class OrderRecordAdapter :
    ListAdapter<AfterSaleOrderVo, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Clicks post the row's adapter position read at click time, wrapped in Event.
     */
    val mutableClickEvents = MutableLiveData<Event<Int>>()
    /**
     * Read-only view handed to observers; only the adapter's side posts into mutableClickEvents.
     */
    val clickEvents: LiveData<Event<Int>> = mutableClickEvents

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates OrderRecordViewHolder, so this cast holds for every
        // holder bound here.
        holder as OrderRecordViewHolder
        val item = getItem(position)
        with(holder.viewBinding) {
            orderState.text = AfterSaleState.getLabel(item?.status) ?: ""
            orderType.text = AfterSaleOrderType.getLabel(item?.serviceType) ?: ""
            orderNo.text = "订单号：${item?.orderId}"
            // Status 0 hides the product group; null or any other status shows it.
            productGroup.visibility = if (item?.status == 0) View.GONE else View.VISIBLE
            productName.text = item?.name ?: ""
            // price is in fen and is turned into a yuan string; a null price is formatted as 0.
            val priceString = SpannableString("￥" + StringUtil.fenIntToYuanStr(item?.price
                    ?: 0))
            // Smaller size for the currency sign only
            priceString.setSpan(AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_14)), 0, 1, 18)
            priceText.text = priceString
            numberText.text = "x1"
            applyTime.text = item?.applyTime ?: ""
            // A null or empty image shows the placeholder; otherwise Glide loads it as a bitmap
            // and falls back to the same placeholder on error.
            if (item?.image.isNullOrEmpty()) {
                orderIcon.setImageResource(R.mipmap.img_obu_2)
            } else {
                val request = com.bumptech.glide.Glide.with(holder.itemView.context).asBitmap()
                request.load(item?.image)
                    .error(R.mipmap.img_obu_2).into(orderIcon)
            }

            // Both action buttons are hidden on every bind, so a recycled row never keeps them
            // visible.
            rightBtn1.visibility = View.GONE
            rightBtn2.visibility = View.GONE
        }
        // The position is read when the row is clicked, so rows shifted by a new list report
        // where they are now.
        holder.itemView.setOnClickListener { view ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                // Runs only while the holder still has a valid position; each click builds a fresh
                // listener with that position.
                OrderItemClickListener(this, holder.adapterPosition).onClick(view)
            }
        }
    }

    /**
     * Every row uses the same layout, inflated unattached so the RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderRecordViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.privevia.nmairrecharge.R.layout.item_etcorder_record, parent, false
            )
        )
    }


    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AfterSaleOrderVo>() {
            override fun areItemsTheSame(
                oldItem: AfterSaleOrderVo,
                newItem: AfterSaleOrderVo
            ): Boolean {
                // Identity and contents both use equals, so an item whose fields change counts as
                // a different item and its row is removed and inserted rather than rebound in
                // place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: AfterSaleOrderVo,
                newItem: AfterSaleOrderVo
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
