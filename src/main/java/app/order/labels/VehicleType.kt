/*
 * Maps vehicle type codes 1 to 3 to resource labels, and builds a code list from the same pairs.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

object VehicleType {
    val labels: List<Pair<Int, String?>> = listOf(
        1 to AppUtils.getApplication()?.getString(R.string.passenger_car),
        2 to AppUtils.getApplication()?.getString(R.string.trucks),
        3 to AppUtils.getApplication()?.getString(R.string.work_vehicle)
    )

    /** 车辆类型代码列表 */
    val codes: List<Int> = labels.map { it.first }

    /**
     * Never returns null: a null code, an unlisted code, or a label read as null all become an
     * empty string.
     */
    fun getLabel(value: Int?): String {
        return labels.firstOrNull { value != null && it.first == value }?.second ?: ""
    }
}
