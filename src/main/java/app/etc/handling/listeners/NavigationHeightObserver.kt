/*
 * Observes an integer height and makes it the bottom padding of the view
 * AppUtils.findNavigationBar returns, keeping that view's other three paddings.
 */
package app.etc.handling.listeners

import androidx.lifecycle.Observer
import app.core.util.AppUtils
import android.app.Activity

class NavigationHeightObserver(
    private val activity: Activity,
) : Observer<Int> {

    override fun onChanged(naviagtionHeight: Int) {
        AppUtils.findNavigationBar(activity).apply {
            setPadding(paddingLeft, paddingTop, paddingRight, naviagtionHeight)
        }
    }
}
