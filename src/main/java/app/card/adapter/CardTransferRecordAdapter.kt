/*
 * Binds a list of card transfer records to RecyclerView rows, inflating the same
 * item_recharge_record layout that the recharge list uses. ListAdapter diffs each submitted list
 * with diffCallback, matching rows by listNo and rebinding a row when any compared field differs.
 * Binding picks a success or error label from state, formats the amount, reformats rechargeTime,
 * and attaches a listener that opens the transfer detail screen. Every holder is cast to
 * CardTransferRecordViewHolder, which is what onCreateViewHolder returns.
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
import com.app.library.remote.data.model.bean.CardTransferRecordSubject
import java.text.SimpleDateFormat

class CardTransferRecordAdapter :
    ListAdapter<CardTransferRecordSubject, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CardTransferRecordSubject>() {
            override fun areItemsTheSame(
                oldItem: CardTransferRecordSubject,
                newItem: CardTransferRecordSubject
            ): Boolean {
                return oldItem.listNo == newItem.listNo
            }

            override fun areContentsTheSame(
                oldItem: CardTransferRecordSubject,
                newItem: CardTransferRecordSubject
            ): Boolean {
                // Only the fields listed here decide whether a matched row is rebound.
                return oldItem.listNo == newItem.listNo &&
                        oldItem.cardNo == newItem.cardNo &&
                        oldItem.money == newItem.money &&
                        oldItem.rechargeTime == newItem.rechargeTime &&
                        oldItem.rechargeWay == newItem.rechargeWay &&
                        oldItem.vehPlate == newItem.vehPlate &&
                        oldItem.state == newItem.state
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.privevia.nmairrecharge.R.layout.item_recharge_record, parent, false)
        return CardTransferRecordViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardTransferRecordViewHolder
        val subject = getItem(position)

        // Reset before a label is chosen, since a recycled holder may still show the labels of an
        // earlier record.
        viewHolder.resultText.isGone = true
        viewHolder.errorResultText.isGone = true
        viewHolder.errorStateText.isGone = true

        val context = viewHolder.itemView.context

        // Only state 3 counts as success. Every other value, including unknown ones, shows the
        // error label together with errorStateText, whose text is not set here.
        if (subject.state == 3){
            viewHolder.resultText.text = context?.getString(R.string.transfer_success) ?: ""
            viewHolder.resultText.isVisible = true
        }else{
            viewHolder.errorResultText.text = context?.getString(R.string.transfer_error) ?: ""
            viewHolder.errorResultText.isVisible = true
            viewHolder.errorStateText.isVisible = true
        }

        viewHolder.amountText?.text = StringBuilder().append('￥')
            .append(StringUtil.fenIntToYuanStr(subject.money))
            .toString()

        // Falls back to the raw value when the time cannot be parsed
        val time = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = sdf.parse(subject.rechargeTime ?: "")
            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf1.format(date)
        } catch (e: Exception) {
            subject.rechargeTime
        }

        viewHolder.timeText?.text = time

        // The listener captures this record so that the detail screen receives its listNo, cardNo
        // and state.
        viewHolder.itemView.setOnClickListener(CardTransferRecordClickListener(subject))
    }
}
