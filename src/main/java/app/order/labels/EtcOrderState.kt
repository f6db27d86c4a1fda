/*
 * Maps ETC order state codes to resource labels. The codes run without gaps from 0 to 13, and 99
 * stands apart. getLabel finds a code by scanning the list from the start.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object EtcOrderState {
    /**
     * The labels are fetched only once, while the object is being set up. If
     * AppUtils.getApplication() gives null at that moment, the labels read then stay null for as
     * long as the process runs.
     */
    val labels: List<Pair<Int, String?>> = listOf(
        0 to AppUtils.getApplication()?.getString(R.string.etcorderstate_0),
        1 to AppUtils.getApplication()?.getString(R.string.etcorderstate_1),
        2 to AppUtils.getApplication()?.getString(R.string.etcorderstate_2),
        3 to AppUtils.getApplication()?.getString(R.string.etcorderstate_3),
        4 to AppUtils.getApplication()?.getString(R.string.etcorderstate_4),
        5 to AppUtils.getApplication()?.getString(R.string.etcorderstate_5),
        6 to AppUtils.getApplication()?.getString(R.string.etcorderstate_6),
        7 to AppUtils.getApplication()?.getString(R.string.etcorderstate_7),
        8 to AppUtils.getApplication()?.getString(R.string.etcorderstate_8),
        9 to AppUtils.getApplication()?.getString(R.string.etcorderstate_9),
        10 to AppUtils.getApplication()?.getString(R.string.etcorderstate_10),
        11 to AppUtils.getApplication()?.getString(R.string.etcorderstate_11),
        12 to AppUtils.getApplication()?.getString(R.string.etcorderstate_12),
        13 to AppUtils.getApplication()?.getString(R.string.etcorderstate_13),
        99 to AppUtils.getApplication()?.getString(R.string.etcorderstate_99)
    )

    /**
     * A null code, or any code from 14 to 98, gives null, while 99 matches the last entry.
     */
    fun getLabel(value: Int?): String? {
        if (value == null) return null
        return labels.firstOrNull { it.first == value }?.second
    }
}
