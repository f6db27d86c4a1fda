/*
 * Shows ProdCustInfoVo items as selectable account rows. onCreateViewHolder inflates a row, and
 * AccountViewHolder looks up its views once. onBindViewHolder then sets the label, color, tick
 * icon and click handler from the item's own fields. A click goes through AccountClickListener,
 * which posts the row position on mutableClickEvent, and observers read it through clickEvent. The
 * adapter only reads isSelected and never changes it, so moving the selection means submitting a
 * list whose items carry new isSelected values.
 */
package app.select.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.ProdCustInfoVo
import com.app.library.tools.components.utils.Event

class AccountSelectAdapter : ListAdapter<ProdCustInfoVo, AccountViewHolder>(diffCallback) {


    companion object {
        /**
         * Both checks use ==, so areContentsTheSame is asked only about pairs it will always call
         * equal. An item whose equality changes is therefore dispatched as a removal plus an
         * insertion, never as an in-place change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ProdCustInfoVo>() {
            override fun areItemsTheSame(
                oldItem: ProdCustInfoVo, newItem: ProdCustInfoVo
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ProdCustInfoVo, newItem: ProdCustInfoVo
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Public so the click listener can post to it. Because postValue hands the value to the main
     * thread later, two posts before that dispatch deliver only the second.
     */
    val mutableClickEvent: MutableLiveData<Event<Int>> = MutableLiveData()

    /**
     * Exposes the same LiveData as mutableClickEvent, without the setters, to observers.
     */
    val clickEvent: LiveData<Event<Int>> get() = mutableClickEvent

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.privevia.nmairrecharge.R.layout.item_handling_account_select, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        getItem(position).apply {
            // New items get the accent color and all others the neutral one. Both branches set a
            // color because recycled rows keep the last color they were given.
            val color = if (isNewItem) {
                ContextCompat.getColor(holder.itemView.context, R.color.color_4565fa)
            } else {
                ContextCompat.getColor(holder.itemView.context, R.color.color_333333)
            }
            holder.binding.labelText.setTextColor(color)
            // New items use the string resource. Other items build their text at bind time from
            // fixed text around idNum, so a null idNum is joined in as text.
            val text = if (isNewItem) {
                holder.itemView.context.getString(R.string.new_certificate_handing)
            } else {
                "使用证件" + idNum + "申办"
            }
            holder.binding.labelText.text = text
            val res = if (isSelected) {
                R.mipmap.icon_selected_green
            } else {
                R.mipmap.icon_unselected_gray
            }
            holder.binding.iconImage.setImageResource(res)
            // Each bind replaces the row's listener; the position is read when the row is clicked.
            holder.itemView.setOnClickListener { view ->
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    AccountClickListener(this@AccountSelectAdapter, currentPosition).onClick(view)
                }
            }
        }
    }
}
