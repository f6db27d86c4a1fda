/*
 * Pairs install state codes 0 and 1 with resource labels, which are read once when the object is
 * first accessed.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object InstallState {
    val labels: List<Pair<Int, String?>> = listOf(
        0 to AppUtils.getApplication()?.getString(R.string.uninstalled),
        1 to AppUtils.getApplication()?.getString(R.string.installed)
    )
}
