/*
 * Handles a failed traffic info load for NewestInfoFragment as a function object. The fragment's
 * loadType picks which spinner to close. On a first-page ERR_NOT_FOUND, the list is swapped for
 * the empty message instead of a toast. Views are found through requireView, so this must only run
 * while the fragment's view exists.
 */
package app.features.info.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TrafficInfoErrorObserver(private val fragment: NewestInfoFragment) :
    ((BaseModel) -> Unit) {
    override fun invoke(error: BaseModel) {
        fragment.apply {
            if (loadType == 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                if ("ERR_NOT_FOUND" == error.code) {
                    requireView().findViewById<RecyclerView>(R.id.rl_view).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_no_message).visibility = View.VISIBLE
                } else {
                    ToastUtils.showShort(error.msg)
                }

            } else {
                // A failed later page only closes the spinner; the rows already shown stay.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
                ToastUtils.showShort(error.msg)
            }
        }
    }

}
