/*
 * Maps operating-status codes to string-resource labels, which are resolved once when the object
 * is first accessed.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

/** 营运状态. */
object OperatingStatus {
    val statuses: List<Pair<Int, String?>> = listOf(
        0 to getString(R.string.non_operating),
        1 to getString(R.string.operating),
        8 to getString(R.string.emergency_rescue),
    )
    /**
     * Returns an empty string for null, for unknown codes, or for a label left null because no
     * application was available.
     */
    fun statusName(status: Int?): String = status?.let { s -> statuses.firstOrNull { it.first == s }?.second } ?: ""

    private fun getString(resId: Int): String? = AppUtils.getApplication()?.getString(resId)
}
