/*
 * A detail screen with no behaviour beyond HintFragment's.
 */
package com.app.features.monthbill

import app.base.ui.HintFragment

class MonthBillDetailFragment : HintFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
