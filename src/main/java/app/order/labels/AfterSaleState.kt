/*
 * Maps after-sale application state codes to labels, where 99 has a fixed text instead of a
 * resource string; getLabel searches labels.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object AfterSaleState {
    init {
        // 此列表构建后未被保存
        listOf(
            1 to AppUtils.getApplication()?.getString(R.string.aftersale_applying),
            2 to AppUtils.getApplication()?.getString(R.string.aftersale_apply_success),
            3 to AppUtils.getApplication()?.getString(R.string.aftersale_apply_fail),
            99 to "全部"
        )
    }

    val labels: List<Pair<Int, String?>> = listOf(
        1 to AppUtils.getApplication()?.getString(R.string.aftersale_applying),
        2 to AppUtils.getApplication()?.getString(R.string.aftersale_apply_success),
        3 to AppUtils.getApplication()?.getString(R.string.aftersale_apply_fail),
        99 to "全部"
    )

    /**
     * Takes the first pair whose code matches. A null code or an unlisted one, such as 4, gives
     * null.
     */
    fun getLabel(value: Int?): String? {
        if (value == null) return null
        return labels.firstOrNull { it.first == value }?.second
    }
}
