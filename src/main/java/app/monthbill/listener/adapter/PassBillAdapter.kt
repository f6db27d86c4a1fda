package app.monthbill.listener.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.HighwayTollInfo
import com.app.library.tools.components.utils.StringUtil

/** Highway passages of the month bill: entry → exit station, exit time and fee. */
class PassBillAdapter(private val items: List<HighwayTollInfo>?) : RecyclerView.Adapter<PassBillAdapter.Holder>() {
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
        holder.title.text = "${item.enStationName ?: ""} → ${item.exStationName ?: ""}"
        holder.detail.text = "${item.exTime ?: ""}  ￥${StringUtil.fenToYuanStr(item.totalFee)}"
    }
}
