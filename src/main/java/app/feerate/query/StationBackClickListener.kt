/*
 * Sends a click on the station picker's back button to the host activity's back handling, as a
 * system back press would.
 */
package app.feerate.query

import android.view.View
import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment

/**
 * 处理收费站选择界面返回的点击监听器
 */
class StationBackClickListener(private val fragment: FeerateQuerySelectStationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
