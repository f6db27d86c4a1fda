/*
 * Maps after-sale order type codes to labels taken from string resources. The labels are read
 * once, when the object is first accessed. getLabel looks a code up in orderTypes.
 * refundOrderTypes holds a subset of the same labels in its own order.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object AfterSaleOrderType {
    val orderTypes: List<Pair<Int, String?>> = listOf(
        1 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_1),
        2 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_2),
        3 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_3),
        4 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_4),
        5 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_5),
        99 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_6)
    )

    /** 售后类型代码列表 */
    val orderTypeCodes: List<Int> = orderTypes.map { it.first }

    /**
     * This is a subset of orderTypes that starts with 99 and then lists 3, 4 and 5, so anything
     * that shows it in list order puts 99 first.
     */
    val refundOrderTypes: List<Pair<Int, String?>> = listOf(
        99 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_6),
        3 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_3),
        4 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_4),
        5 to AppUtils.getApplication()?.getString(R.string.aftersaleordertype_5)
    )

    /**
     * Scans orderTypes for the first pair with a matching code. A null code or an unlisted one,
     * such as 6, gives null.
     */
    fun getLabel(value: Int?): String? {
        if (value == null) return null
        return orderTypes.firstOrNull { it.first == value }?.second
    }
}
