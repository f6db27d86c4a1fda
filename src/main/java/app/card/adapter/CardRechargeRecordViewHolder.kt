/*
 * Looks up the text views of one inflated record row once, when the holder is created, so that
 * binding can set them without searching the view tree again. CardRechargeRecordAdapter sets its
 * labels, amount and time through these fields.
 */
package app.card.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.privevia.nmairrecharge.R

class CardRechargeRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val resultText = itemView.findViewById<AppCompatTextView>(R.id.tv_recharge_result)
    val errorResultText = itemView.findViewById<AppCompatTextView>(R.id.tv_recharge_result_error)
    val errorStateText = itemView.findViewById<AppCompatTextView>(R.id.tv_recharge_result_error_state)
    val accountBalanceText = itemView.findViewById<AppCompatTextView>(R.id.tv_account_balance_money)
    val timeText = itemView.findViewById<AppCompatTextView>(R.id.tv_recharge_time)
    val amountText = itemView.findViewById<AppCompatTextView>(R.id.tv_recharge_moeny)

}
