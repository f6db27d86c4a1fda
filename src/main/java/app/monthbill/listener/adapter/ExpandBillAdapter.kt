package app.monthbill.listener.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.ExpandTollInfo
import com.app.library.tools.components.utils.StringUtil

/** Expanded-use (non-highway) spendings of the month bill: place, time and fee. */
class ExpandBillAdapter(private val items: List<ExpandTollInfo>?) : RecyclerView.Adapter<ExpandBillAdapter.Holder>() {
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    ) {
        val title: TextView = itemView.findViewById(android.R.id.text1)
        val detail: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items!![position]
        holder.title.text = item.placeName ?: ""
        holder.detail.text = "${item.transTime ?: ""}  ￥${StringUtil.fenToYuanStr(item.fee)}"
    }
}
