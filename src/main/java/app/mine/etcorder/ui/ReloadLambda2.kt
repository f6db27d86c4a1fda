package app.mine.etcorder.ui

import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

class ReloadLambda2(val fragment: EtcOrderAllRecordFragment) : (Int) -> Unit {
    /**
     * Every position value, even an out-of-range one, triggers the same action.
     */
    override fun invoke(position: Int) {
        // The selected position is ignored; the list is simply refreshed.
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
