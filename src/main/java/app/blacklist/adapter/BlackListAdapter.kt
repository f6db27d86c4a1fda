/*
 * Binds BlackListInfoBean rows into item_blacklist_query views and reports taps on the reason text
 * through LiveData. On each bind the holder gets a type label, a formatted card or OBU number, a
 * start time, a state text with a matching color and icon, and reason views shown or hidden by
 * status. Every view is set on every branch, so a recycled holder keeps nothing from its previous
 * row. A BlackListClickListener built on each bind posts the tapped bean to mutableClickEvent,
 * which observers read through clickEvent. Items are compared by equals for both identity and
 * contents.
 */
package app.blacklist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil

class BlackListAdapter : ListAdapter<BlackListInfoBean, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BlackListInfoBean>() {
            override fun areItemsTheSame(oldItem: BlackListInfoBean, newItem: BlackListInfoBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BlackListInfoBean, newItem: BlackListInfoBean): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Written by BlackListClickListener. Observers see it only as the read-only clickEvent, which
     * is the same object.
     */
    val mutableClickEvent = MutableLiveData<Event<BlackListInfoBean>>()
    val clickEvent = mutableClickEvent as LiveData<Event<BlackListInfoBean>>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlackListViewHolder(LayoutInflater.from(parent.context).inflate(com.privevia.nmairrecharge.R.layout.item_blacklist_query,
            parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BlackListViewHolder).apply {
            val bean: BlackListInfoBean = getItem(position)
            viewBinding.apply {
                //绑定类型
                val countType = when {
                    bean.isCardBlackInfo -> {
                        if (bean.isDebitCard) {
                            holder.itemView.run { context.getString(R.string.debit_card_2) }
                        } else {
                            if (bean.isValueCard) {
                                holder.itemView.run { context.getString(R.string.value_card) }
                            } else {
                               ""
                         }
                        }
                    }
                    bean.isObuBlackInfo -> {
                        "OBU号"
                     }
                    else -> {
                        ""
                     }
                }
                cardType.text = countType
                //绑定ID
                cardNo.text = when {
                    // A null id becomes an empty string before formatting.
                    bean.isCardBlackInfo -> StringUtil.formatCardNumber(bean.cardId ?: "")
                    bean.isObuBlackInfo -> StringUtil.formatCardNumber(bean.obuId ?: "")
                    else -> {
                        ""
                     }
                }
                //绑定时间
                blackTime.text = if (!bean.beginTime.isNullOrEmpty()) bean.beginTime else "--"
                //绑定黑名单状态
                blackState.text = when {
                    bean.isBlackState -> "拉黑"
                    bean.isNoBlackState -> "解除"
                    else -> {
                        ""
                     }
                }
                // Uses the same order as the state text: black state first, then cleared state,
                // with a neutral color otherwise.
                val textColors = when {
                    bean.isBlackState -> R.color.color_ff4901
                    bean.isNoBlackState -> R.color.color_4565fa
                    else -> {
                        R.color.color_333333
                     }
                }
                blackState.setTextColor(ContextCompat.getColor(holder.itemView.context, textColors))

                //绑定黑名单状态
                blackStateIcon.setImageResource(
                    when {
                        bean.isBlackState -> R.mipmap.icon_error_inquire
                        bean.isNoBlackState -> R.mipmap.icon_normal
                        else -> 0
                    }
                )
                //绑定拉黑类型
                blackType.text = bean.typeStr
                //绑定处理方式
                blackHandle.text = bean.handleStr
                //拉黑原因只在有银行黑名单信息且状态为1时显示
                val bankBlackInfoList = bean.bankBlackInfoList
                val status = bean.status
                // Both reason views share one visibility. They show only when status is exactly 1
                // and the bank list is non-null, even if that list is empty. The click listener
                // set after this is replaced on every bind, so a recycled holder reports its
                // current bean.
                if (bankBlackInfoList != null && status != null && status == 1) {
                    blackReasonTitle.visibility = View.VISIBLE
                    blackReason.visibility = View.VISIBLE
                } else {
                    blackReasonTitle.visibility = View.GONE
                    blackReason.visibility = View.GONE
                }
                //绑定点击
                blackReason.setOnClickListener(BlackListClickListener(this@BlackListAdapter, bean))
            }
        }
    }
}
