/*
 * Shows a list of ListInfoDTO rows in a RecyclerView. Each row gets a BlackBankViewHolder inflated
 * from item_black_bank, and its text views are filled from the row's fields on bind. Row identity
 * and content are both judged by equals, so DiffUtil treats any changed row as a removal plus an
 * insertion rather than an in-place update.
 */
package app.blacklist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.BankBlackInfo.ListInfoDTO
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

class BlackBankAdapter : ListAdapter<ListInfoDTO, RecyclerView.ViewHolder>(diffCallback) {
  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<ListInfoDTO>() {
      override fun areItemsTheSame(oldItem: ListInfoDTO, newItem: ListInfoDTO): Boolean {
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem: ListInfoDTO, newItem: ListInfoDTO): Boolean {
        return oldItem == newItem
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BlackBankViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_black_bank,
        parent, false)
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BlackBankViewHolder).apply {
      val bean = getItem(position)
      viewBinding.apply {
        tvType.text = bean.bankBlackTypeStr
        tvReason.text = bean.bankBlackInfo
        tvPlate.text = bean.plateStr
        tvEnstation.text = bean.enstationName
        tvExstation.text = bean.exstationName
        tvEntime.text = bean.entime
        tvExtime.text = bean.extime
        // The fee goes through StringUtil.fenIntToYuanStr and then has 元 appended.
        tvMoney.text = StringBuilder().append(StringUtil.fenIntToYuanStr(bean.fee)).append("元").toString()
        tvId.text = bean.transactionId
        // The trip label shows only when the list has more than one row. Its text is 1-based, so
        // position 0 reads 行程1.
        if (itemCount > 1) {
          tvNum.visibility = View.VISIBLE
        } else {
          tvNum.visibility = View.GONE
        }
        tvNum.text = StringBuilder("行程").append(position + 1).toString()
      }
    }
  }
}
