/*
 * On a failed outlet search, shows a toast of the model's message after a query-error prefix and
 * hides the result area.
 */
package app.features.query.service.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.app.features.query.service.OutletsQueryFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class OutletsQueryErrorHandler(
    val fragment: OutletsQueryFragment
) : Function1<BaseModel, Unit> {
    override fun invoke(model: BaseModel) {
        ToastUtils.showShort(CommonUtils.appendModelMsg(model, StringBuilder("查询错误:")))
        // INVISIBLE keeps the layout space of the header and the show-more text, while the list is
        // removed entirely with GONE; requireView throws if the fragment has no view.
        fragment.requireView().findViewById<LinearLayout>(R.id.cl_search_result).visibility =
            View.INVISIBLE
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result).visibility =
            View.INVISIBLE
        fragment.requireView().findViewById<RecyclerView>(R.id.rl_search_result).visibility =
            View.GONE
    }
}
