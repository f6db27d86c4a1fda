/*
 * Maps search UI states onto the station picker: each handled state chooses between the result
 * view and the no-message panel, then ends the fragment's refresh. The checks are independent ifs,
 * so any other UiState subtype leaves the screen unchanged, and a value that is not a UiState
 * makes the cast throw.
 */
package app.feerate.query

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState
import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment

/**
 * 搜索状态观察者，处理空状态、加载状态和消息状态的 UI 更新
 */
class SearchStateObserver<T> constructor(private val fragment: FeerateQuerySelectStationFragment) : Observer<T> {

    override fun onChanged(state: T) {
        state as UiState
        // 处理各种状态的 UI 更新和停止刷新
        if (state is EmptyState) {
            fragment.viewBinding.rlView.visibility = View.VISIBLE
            fragment.viewBinding.clNoMessage.visibility = View.GONE
            fragment.stopRefresh(true)
        }
        if (state is LoadingState) {
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = "数据未找到"
            fragment.stopRefresh(true)
        }
        if (state is MessageState) {
            val ttt = state.text
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = ttt
            // MessageState is the only branch that passes false to stopRefresh.
            fragment.stopRefresh(false)
        }
    }
}
