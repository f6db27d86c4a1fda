/*
 * Shows mobile payment methods in rows of item_mobile_pay, each with an icon, a name and either a
 * bind button or an in-use label with an unbind button. onBindViewHolder picks icon and name from
 * payType and the button set from bindStatus, then attaches MobilePayInfoClickListener instances
 * carrying the item and the bind or unbind LiveData. Callers observe the read-only LiveData views
 * to react to these taps.
 */
package app.invoice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.MobilePayInfo
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R as NmaiR
import unnamed.MobilePayInfoClickListener

class MobilePayAdapter :ListAdapter<MobilePayInfo, RecyclerView.ViewHolder> (
    DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MobilePayInfo> =
            object : DiffUtil.ItemCallback<MobilePayInfo>() {

                override fun areItemsTheSame(
                    oldItem: MobilePayInfo,
                    newItem: MobilePayInfo
                ): Boolean {
                    // Equality plus bindStatus and payType; a change in either makes DiffUtil
                    // treat the row as a different item, removed and inserted, rather than updated
                    // in place.
                    return oldItem == newItem && oldItem.bindStatus==newItem.bindStatus && oldItem.payType==newItem.payType
                }

                override fun areContentsTheSame(
                    oldItem: MobilePayInfo,
                    newItem: MobilePayInfo
                ): Boolean {
                    return oldItem == newItem  && oldItem.bindStatus==newItem.bindStatus && oldItem.payType==newItem.payType
                }
            }
    }


    val itemBindClickEvents = MutableLiveData<Event<MobilePayInfo>>()

    val itemBindClickLiveData: LiveData<Event<MobilePayInfo>> = itemBindClickEvents


    val itemUnbindClickEvents = MutableLiveData<Event<MobilePayInfo>>()

    val itemUnbindClickLiveData: LiveData<Event<MobilePayInfo>> = itemUnbindClickEvents

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mobilePayViewHolder = holder as MobilePayViewHolder
        val item = getItem(position)


        // Only pay types 6 and 7 set the icon and name; other values leave these views unchanged.
        when(item.payType) {
            6 -> {
                mobilePayViewHolder.viewBinding.ivIcon.setBackgroundResource(R.mipmap.icon_alipay)
                mobilePayViewHolder.viewBinding.tvPayName.text="支付宝"
            }
            7 -> {
                mobilePayViewHolder.viewBinding.ivIcon.setBackgroundResource(R.mipmap.icon_wechart)
                mobilePayViewHolder.viewBinding.tvPayName.text="微信"
            }
        }
        // bindStatus 1 shows the in-use label and unbind button; any other value shows only the
        // bind button. Each branch sets all three views so a recycled row is fully reset.
        when(item.bindStatus) {
            1-> {
                mobilePayViewHolder.viewBinding.tvBind.visibility= View.GONE
                mobilePayViewHolder.viewBinding.tvUserok.visibility= View.VISIBLE
                mobilePayViewHolder.viewBinding.tvUnbind.visibility= View.VISIBLE
            }
           else -> {
               mobilePayViewHolder.viewBinding.tvBind.visibility= View.VISIBLE
               mobilePayViewHolder.viewBinding.tvUserok.visibility= View.GONE
               mobilePayViewHolder.viewBinding.tvUnbind.visibility= View.GONE
           }
        }

        // Listeners are replaced on each bind so they carry the item now at this position; code 0
        // goes with unbind, code 1 with bind.
        mobilePayViewHolder.viewBinding.tvUnbind.setOnClickListener(
            MobilePayInfoClickListener(
                0,
                itemUnbindClickEvents,
                item
            )
        )

        mobilePayViewHolder.viewBinding.tvBind.setOnClickListener(
            MobilePayInfoClickListener(
                1,
                itemBindClickEvents,
                item
            )
        )


        // bottom line only on items at even positions
        if (position%2==0){
            // Both branches set visibility, so a recycled row never keeps the line state of its
            // previous position.
            mobilePayViewHolder.viewBinding.tvBottomLine.visibility= View.VISIBLE
        }else{
            mobilePayViewHolder.viewBinding.tvBottomLine.visibility= View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // onBindViewHolder casts to MobilePayViewHolder, which holds because this is the only
        // holder type created here.
        return MobilePayViewHolder(LayoutInflater.from(parent.context).inflate(NmaiR.layout.item_mobile_pay, parent, false))

    }
}
