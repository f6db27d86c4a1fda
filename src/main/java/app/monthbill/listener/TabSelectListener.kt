/*
 * Re-queries the month bill whenever a month tab is selected, using the tab's label text as the
 * month.
 */
package app.monthbill.listener

import com.app.features.monthbill.MonthBillQueryFragment
import com.google.android.material.tabs.TabLayout
import com.privevia.log.LogUtil

class TabSelectListener(val fragment: MonthBillQueryFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        LogUtil.e("点击了:${tab?.text.toString()}")
        fragment.selectedMonth = tab?.text as String
        fragment.viewModel.queryMonthBill(fragment.requireContext(), "1501${fragment.keyword}", fragment.selectedMonth)
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again sends no query.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
