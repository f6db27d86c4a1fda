/*
 * Applies the toll-list expanded flag: it swaps the arrow icon, refills the adapter and shows
 * either the list or the interval count. Expanded with a fee rate, the adapter gets the section
 * names split on "|", so "A|B|C" gives three rows; otherwise it gets an empty list.
 */
package app.feerate.query

import android.view.View
import androidx.lifecycle.Observer
import com.app.features.query.service.feerate.FeerateQueryResultFragment
import com.app.features.webview.R

/**
 * 收费站列表可见性状态观察者，同步更新箭头、列表数据和视图可见性
 */
class TollListVisibilityObserver<T> constructor(private val fragment: FeerateQueryResultFragment) : Observer<T> {
    override fun onChanged(isListExpandedOrT: T) {
        val isListExpanded = isListExpandedOrT as Boolean
        // 1. 更新箭头图标
        fragment.viewBinding.ivArrow.setImageResource(
            if (isListExpanded) R.mipmap.icon_irr_up
            else R.mipmap.icon_down_select
        )
        // 2. 更新Adapter收费站名称列表
        fragment.tollstationAdapter?.submitList(
            if (isListExpanded && fragment.viewModel.run {
                    feeRate != null
                }) {
                fragment.viewModel.run {
                    // A null names group also gives an empty list; the !! relies on the null check
                    // just above.
                    feeRate!!.tollSectionNamesGroup?.split("|") ?: listOf()
                }
            } else listOf()
        )
        fragment.tollstationAdapter?.notifyDataSetChanged()

        // 3. 更新收费站列表与区间数量的可见性
        fragment.viewBinding.tollstationList.visibility = when {
            // Collapsing uses INVISIBLE, so the list keeps its space and measured size.
            isListExpanded -> View.VISIBLE
            else -> View.INVISIBLE
        }
        fragment.viewBinding.tollIntervalscount.visibility = when {
            isListExpanded -> View.GONE
            else -> View.VISIBLE
        }
    }
}
