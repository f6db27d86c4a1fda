/*
 * Copies a radio group's checked id into the KOBUUnReportLossFragment view model and skips writes
 * that would repeat the current value. With switchingField 0 the id is stored as the state itself.
 * With 1 the current state decides which field gets the id. Any other index throws
 * NullPointerException.
 */
package unnamed

import android.widget.RadioGroup
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.privevia.nmairrecharge.R

/**
 * Stores the checked radio button of [KOBUUnReportLossFragment] in its view model, only when it changed.
 */
public class KobuRadioCheckListener(
    @JvmField public val switchingField: Int,
    @JvmField public val target: Any?
) : RadioGroup.OnCheckedChangeListener {
    public override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (this.switchingField != 0) {
            if (switchingField != 1) throw NullPointerException()
            val selected = (target as KOBUUnReportLossFragment).viewModel.state.value
            // A null state means no mode has been chosen yet, so the id is dropped. A state
            // matching neither button is also ignored.
            if (selected != null) {
                when (selected) {
                    R.id.rb_card ->  {
                        val viewModel = (target as KOBUUnReportLossFragment).viewModel
                        // The comparison reads type but the write goes to typeLive. For example,
                        // type 7 with checkedId 7 writes nothing.
                        if (viewModel.type.value != checkedId) {
                             viewModel.typeLive.value = checkedId
                        }
                    }
                    R.id.rb_obu ->  {
                        val viewModel = (target as KOBUUnReportLossFragment).viewModel
                        if (viewModel.plateColor.value != checkedId) {
                             viewModel.plateColorLive.value = checkedId
                        }
                    }
                }
            }
            return
        }
        val viewModel = (target as KOBUUnReportLossFragment).viewModel
        if (viewModel.state.value != checkedId) {
             viewModel.stateLive.value = checkedId
        }
    }
}
