/*
 * Click handler that flips the view model's loading flag, treating an unset value as false, so the
 * first click sets it to true.
 */
package app.feerate.query

import android.view.View
import com.app.features.query.service.feerate.FeerateQueryResultFragment

/**
 * 切换费率明细展开状态
 */
class FeeDetailToggleListener(private val fragment: FeerateQueryResultFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.run {
            loading.value = !(loading.value ?: false)
        }
    }
}
