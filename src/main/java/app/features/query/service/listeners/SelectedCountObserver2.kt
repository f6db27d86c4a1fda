/*
 * Refreshes the card list whenever the bound cards change. It also writes a count of the selected
 * cards, with the number and the character after it shown in the accent color.
 */
package app.features.query.service.listeners

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.CardBindBean

class SelectedCountObserver2(
    private val fragment: BillSelectCardAccountFragment
) : Observer<List<CardBindBean>> {

    override fun onChanged(cardBindBeans: List<CardBindBean>?) {
        // If the adapter is not set yet, the list update is skipped but the count text is still
        // written.
        fragment.listAdapter?.apply {
            submitList(cardBindBeans)
            notifyDataSetChanged()
        }
        // A null list throws here, so the source must always emit a list.
        val count = cardBindBeans!!.filter { it.isSelected }
            .size
        val color = ForegroundColorSpan(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.color_4565fa
            )
        )
        val finalString = "共选择${count}张卡"
        fragment.viewBinding.selectedOrderInfo.text = finalString
        val leng = count.toString()
        val indexT = finalString.indexOf(count.toString())
        val spannableString = SpannableStringBuilder(finalString)
        // The span starts at the number and covers one extra character; for 12 selected cards the
        // text is 共选择12张卡, indexT is 3, and the span covers 3 to 6.
        spannableString.setSpan(color, indexT, indexT + leng.length + 1, 18)
        fragment.viewBinding.selectedOrderInfo.text = spannableString
    }
}
