/*
 * Observer that turns a string naming a ServiceTab into a selection. It always switches the bottom
 * navigation to item 0 first, then passes the matching ServiceTab to the activity view model's
 * selectIndex.
 */
package app.features.index.mine

import androidx.lifecycle.Observer
import app.home.service.ServiceTab
import com.app.features.index.IndexActivity
import com.app.features.index.view.BottomNavigationViewEx
import com.privevia.nmairrecharge.R

internal class IndexTabSwitchObserver(private val indexActivity: IndexActivity
) : Observer<String> {
    override fun onChanged(it:String?){
        indexActivity.findViewById<BottomNavigationViewEx>(R.id.bottom_nv).setCurrentItem(0)
        // Strings must equal the constant names exactly, including case. A null or any other value
        // only switches the bottom tab and selects nothing.
        when (it) {
            "INDEX" -> indexActivity.viewModel.selectIndex(ServiceTab.INDEX)
            "ETC_RECHARGE" -> indexActivity.viewModel.selectIndex(ServiceTab.ETC_RECHARGE)
            "QUERY_SERVICE" -> indexActivity.viewModel.selectIndex(ServiceTab.QUERY_SERVICE)
            "COMPLAINT_SERVICE" -> indexActivity.viewModel.selectIndex(ServiceTab.COMPLAINT_SERVICE)
            "ETC_AFTER_SALES" -> indexActivity.viewModel.selectIndex(ServiceTab.ETC_AFTER_SALES)
            "CUSTOMER_SERVICE" -> indexActivity.viewModel.selectIndex(ServiceTab.CUSTOMER_SERVICE)
            "HIGH_SPEED_RESCUE" -> indexActivity.viewModel.selectIndex(ServiceTab.HIGH_SPEED_RESCUE)
        }
    }
}
