/*
 * A list screen with no behaviour beyond HintFragment's.
 */
package com.app.features.monthbill

import app.base.ui.HintFragment

class MonthBillListFragment : HintFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
