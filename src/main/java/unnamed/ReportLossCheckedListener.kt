/*
 * Turns radio-group check changes into LiveData writes on the view model of a
 * KOBUReportLossFragment. Variant 0 feeds stateLive, while variant 1 reads viewModel.state to
 * choose between typeLive and plateLive.
 */
package unnamed

import android.widget.RadioGroup
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.privevia.nmairrecharge.R

/**
 * Stores the checked radio button id in the report-loss view model. Variant 1 writes to the
 * card or OBU selection depending on which of the two is currently selected.
 */
class ReportLossCheckedListener(val variant: Int, val fragment: Any) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (this.variant) {
            0 -> {
                val viewModel = (fragment as KOBUReportLossFragment).viewModel
                val stateLive = viewModel.stateLive
                // A null value counts as different, so the first check is always stored.
                // Re-checking the current id writes nothing, which spares observers a repeated
                // notification.
                if (stateLive.getValue() == null || stateLive.getValue()!! != checkedId) {
                    stateLive.setValue(checkedId)
                }
            }
            1 -> {
                val selected: Int? = (fragment as KOBUReportLossFragment).viewModel.state.getValue()
                // If no selection has been recorded yet, or the selection is neither rb_card nor
                // rb_obu, the checked id is dropped.
                if (selected != null) {
                    when (selected) {
                        R.id.rb_card -> {
                            val cardViewModel = (fragment as KOBUReportLossFragment).viewModel
                            val typeLive = cardViewModel.typeLive
                            if (typeLive.getValue() == null || typeLive.getValue()!! != checkedId) {
                                typeLive.setValue(checkedId)
                            }
                        }
                        // For example, if state holds rb_obu and checkedId is 42, plateLive
                        // becomes 42 unless it already holds 42, and typeLive is left alone.
                        R.id.rb_obu -> {
                            val obuViewModel = (fragment as KOBUReportLossFragment).viewModel
                            val plateLive = obuViewModel.plateLive
                            if (plateLive.getValue() == null || plateLive.getValue()!! != checkedId) {
                                plateLive.setValue(checkedId)
                            }
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
