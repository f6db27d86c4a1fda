/*
 * Maps ETC order type codes 0 to 4 to resource labels, and builds codes from the same pairs so the
 * two lists always match.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object EtcOrderType {
    val labels: List<Pair<Int, String?>> = listOf(
        0 to AppUtils.getApplication()?.getString(R.string.etcordertype_all),
        1 to AppUtils.getApplication()?.getString(R.string.etcordertype_new),
        2 to AppUtils.getApplication()?.getString(R.string.etcordertype_replaceobu),
        3 to AppUtils.getApplication()?.getString(R.string.etcordertype_replacecard),
        4 to AppUtils.getApplication()?.getString(R.string.etcordertype_replacecardobu)
    )

    /** 类型代码列表 */
    val codes: List<Int> = labels.map { it.first }

    /**
     * Code 0 is listed, so it gives a label; only null or a code outside 0 to 4 gives null.
     */
    fun getLabel(value: Int?): String? {
        if (value == null) return null
        return labels.firstOrNull { it.first == value }?.second
    }
}
