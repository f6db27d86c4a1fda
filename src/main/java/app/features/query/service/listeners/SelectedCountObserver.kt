/*
 * Observes the card list. It redraws the adapter with the list, counts the selected cards, and
 * shows that count in a sentence with the number coloured.
 */
package app.features.query.service.listeners

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.util.CommonUtils
import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.CardBindBean

//选中卡账户
class SelectedCountObserver<T>(
    private val fragment: BillSelectCardAccountFragment
) : Observer<List<CardBindBean>> {
    override fun onChanged(cards: List<CardBindBean>) {
        fragment.listAdapter?.submitList(cards)
        // Forces a full redraw, since selection flags may have changed on the same card objects.
        fragment.listAdapter?.notifyDataSetChanged()
        val selectedCount = cards.filter { it.isSelected }.size
        fragment.viewBinding.selectedOrderInfo.text = CommonUtils.concatStringIntString(
            "共选择",
            selectedCount,
            "张卡"
        )
        val text = "共选择" + selectedCount + "张卡"
        // The leading words contain no digits, so the first match is the count. For 3 selected
        // cards, index is 3.
        val index = text.indexOf(selectedCount.toString() + "")
        val style = SpannableStringBuilder(text)
        // The span runs from index to index plus the digit count plus 1, covering the digits and
        // the next character. For 3, that is characters 3 to 5.
        style.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.color_4565fa
                )
            ), index,
            index + selectedCount.toString().length + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The coloured text replaces the plain text that was set earlier.
        fragment.viewBinding.selectedOrderInfo.text = style
    }
}
