/*
 * Shows Products items as a stacked card of rows. Each bind sets a background and padding from the
 * row's position so that the list's first and last rows round and pad the card's ends. Each bind
 * also loads the image with Glide, sets the name and comment, and formats the price. Clicks reach
 * observers through ProductClickListener, which posts the position on mutableClickEvent for
 * clickEvent observers. Because both diff checks use ==, a changed product is rebound as a removal
 * plus an insertion.
 */
package app.select.list

import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.Products
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils

class ProductAdapter : ListAdapter<Products, ProductViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Products>() {
            override fun areItemsTheSame(oldItem: Products, newItem: Products): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Products, newItem: Products): Boolean {
                return oldItem == newItem
            }
        }
    }

    val mutableClickEvent: MutableLiveData<Event<Int>> = MutableLiveData()

    val clickEvent: LiveData<Event<Int>> get() = mutableClickEvent

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.privevia.nmairrecharge.R.layout.item_etc_product, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        getItem(position).apply {
            // With itemCount 3, position 0 gets the top-rounded drawable, position 2 gets the
            // bottom-rounded one, and position 1 reuses the drawable of a lone row. When itemCount
            // is 1, the lone-row branch wins before the position checks.
            if (itemCount == 1) {
                holder.itemView.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.ripple_b9b9b9_solid_ffffff_radius_6dp
                    )
            } else if (position == 0) {
                holder.itemView.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ripple_b9b9b9_solid_ffffff_radius_6dp_top
                    )
            } else if (position == itemCount - 1) {
                holder.itemView.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ripple_b9b9b9_solid_ffffff_radius_6dp_bottom
                    )
            } else {
                holder.itemView.background =
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.ripple_b9b9b9_solid_ffffff_radius_6dp
                    )
            }

            val request: RequestBuilder<Bitmap> = Glide.with(holder.itemView.context).asBitmap()
            request.load(image)
            request.into(holder.binding.iconImage)
            holder.binding.valueText.text = name ?: ""

            // The price string is read as an integer passed to fenIntToYuanStr. "0" yields the
            // fixed label plus the zero amount. A null or non-numeric price also falls back to
            // zero, but through the else branch.
            holder.binding.subtitleText.text = if (price?.toIntOrNull() == 0) { //为0显示免费 否则显示划线价格
                "免费" + StringUtil.fenIntToYuanStr(0)
            } else {
                StringUtil.fenIntToYuanStr(price?.toIntOrNull() ?: 0)
            }
            // Here null != 0, so a missing or unparsable price is struck through like any nonzero
            // price. The and-inv branch is needed because a recycled row would otherwise keep its
            // earlier strike-through.
            holder.binding.subtitleText.paintFlags = if (price?.toIntOrNull() != 0) {
                holder.binding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.binding.subtitleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            holder.binding.titleText.text = comment ?: ""
            // Only the list's ends get the larger top or bottom padding. A single row gets the
            // larger padding on both sides, and middle rows get the smaller padding on both sides.
            val paddingTop = if (position == 0) {
                Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
            } else {
                Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_5)
            }
            val paddingBottom =
                if (position == this@ProductAdapter.itemCount - 1) {
                    Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
                } else {
                    Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_5)
                }
            holder.itemView.setPadding(0, paddingTop, 0, paddingBottom)
            // The position is read when the row is clicked, as rows shifted by a list update are not rebound.
            holder.itemView.setOnClickListener { view ->
                val currentPosition = holder.adapterPosition
                // A holder that is being removed, or whose position is pending a layout, reports
                // NO_POSITION, so its click is dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    ProductClickListener(this@ProductAdapter, currentPosition).onClick(view)
                }
            }
        }
    }
}
