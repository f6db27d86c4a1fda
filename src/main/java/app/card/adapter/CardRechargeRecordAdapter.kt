/*
 * Binds a list of card recharge records to RecyclerView rows through ListAdapter. ListAdapter
 * compares each submitted list against the previous one using diffCallback, then calls
 * onBindViewHolder for rows that were added or changed. Each row gets a status label chosen from
 * status and acctStatus, the amount, the trade time, and a listener that opens the record's detail
 * screen by its orderNo. onBindViewHolder casts every holder to CardRechargeRecordViewHolder, so
 * it depends on onCreateViewHolder returning that type.
 */
package app.card.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.library.tools.components.utils.StringUtil
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject

class CardRechargeRecordAdapter :
    ListAdapter<CardRechargeRecordSubject, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by orderNo, so two records sharing an orderNo count as the same row
         * when lists are diffed.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CardRechargeRecordSubject>() {
            override fun areItemsTheSame(
                oldItem: CardRechargeRecordSubject,
                newItem: CardRechargeRecordSubject
            ): Boolean {
                return oldItem.orderNo == newItem.orderNo
            }

            override fun areContentsTheSame(
                oldItem: CardRechargeRecordSubject,
                newItem: CardRechargeRecordSubject
            ): Boolean {
                // Only these fields trigger a rebind. A change in tradeTime alone also rebinds the
                // row.
                return oldItem.orderNo == newItem.orderNo &&
                        oldItem.amount == newItem.amount &&
                        oldItem.channelNo == newItem.channelNo &&
                        oldItem.status == newItem.status &&
                        oldItem.acctStatus == newItem.acctStatus &&
                        oldItem.tradeTime == newItem.tradeTime
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.privevia.nmairrecharge.R.layout.item_recharge_record, parent, false)
        return CardRechargeRecordViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardRechargeRecordViewHolder
        val subject = getItem(position)

        // All three result labels are hidden first because holders are recycled; without this, a
        // label shown for an earlier record would stay visible on this one.
        viewHolder.resultText.isGone = true

        viewHolder.errorResultText.isGone = true
        viewHolder.errorStateText.isGone = true

        val context = viewHolder.itemView.context

        // Status 0, 2 and 3 each show one plain label, status 1 depends on acctStatus, and any
        // other value leaves every label hidden.
        when (subject.status) {
            0 -> {
                viewHolder.resultText.text = context?.getString(R.string.recharge_to_paid)
                viewHolder.resultText.isVisible = true
            }
            1 -> {
                // For status 1, acctStatus 1 uses the normal label and acctStatus 2 the
                // error-styled one; any other value shows no label. errorStateText stays hidden
                // for every recharge row.
                when (subject.acctStatus) {
                    1 -> {
                        viewHolder.resultText.text =
                            context?.getString(R.string.recharge_success_statu_1)
                        viewHolder.resultText.isVisible = true
                    }
                    2 -> {
                        viewHolder.errorResultText.text =
                            context?.getString(R.string.recharge_success_statu_2)
                        viewHolder.errorResultText.isVisible = true
                    }
                }
            }
            2 -> {
                viewHolder.resultText.text = context?.getString(R.string.recharge_refund)
                viewHolder.resultText.isVisible = true
            }
            3 -> {
                viewHolder.resultText.text = context?.getString(R.string.recharge_cancel)
                viewHolder.resultText.isVisible = true
            }
        }

        // The amount goes through StringUtil.fenIntToYuanStr and is prefixed with '￥'.
        viewHolder.amountText?.text = StringBuilder().append('￥')
            .append(StringUtil.fenIntToYuanStr(subject.amount))
            .toString()

        // A null tradeTime sets empty text, so a recycled row does not keep the previous record's
        // time.
        viewHolder.timeText?.text = subject.tradeTime ?: ""

        // A new listener is set on each bind so that a click always carries the record this row
        // currently shows.
        viewHolder.itemView.setOnClickListener(CardRechargeRecordClickListener(subject))
    }
}
