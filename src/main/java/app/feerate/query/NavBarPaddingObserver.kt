/*
 * Sets each emitted value as the bottom padding of the view that AppUtils.rootContentView returns
 * for the activity. The left, top and right padding stay unchanged.
 */
package app.feerate.query

import androidx.lifecycle.Observer
import app.core.util.AppUtils
import com.app.features.query.service.feerate.FeerateQueryActivity

class NavBarPaddingObserver(private val activity: FeerateQueryActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        AppUtils.rootContentView(activity).run {
            setPadding(
                this.paddingLeft,
                this.paddingTop,
                this.paddingRight,
                value
            )
        }
    }
}
