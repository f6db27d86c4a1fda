/*
 * Shows the search cancel button only while the observed value, cast to a nullable String, holds
 * text; null or empty text hides it with GONE.
 */
package app.feerate.query

import android.view.View
import androidx.lifecycle.Observer
import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment

/**
 * 搜索取消按钮可见性观察者
 */
class SearchCancelObserver<T> constructor(val fragment: FeerateQuerySelectStationFragment) : Observer<T> {
    override fun onChanged(strOrT: T) {
        fragment.viewBinding.searchCancel.visibility = when {
            !(strOrT as String?).isNullOrEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }
}
