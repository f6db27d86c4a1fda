/*
 * Maps vehicle-class codes to string-resource labels, and subTypesFor returns a subset of those
 * entries for a few input codes.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

/** 车辆分类. */
object VehicleClass {
    val types: List<Pair<Int, String?>> = listOf(
        0 to getString(R.string.normal_vehicle),
        18 to getString(R.string.auto_vehicle),
        24 to getString(R.string.single_purpose_container_vehicle),
        26 to getString(R.string.special_license_plate_vehicle),
        27 to getString(R.string.motor_tractor),
        28 to getString(R.string.multi_purpose_container_vehicle),
    )
    val typeCodes: List<Int> = types.map { it.first }

    @JvmStatic
    fun typeName(type: Int?): String = type?.let { t -> types.firstOrNull { it.first == t }?.second } ?: ""

    /**
     * The subsets for 1 and 2 are rebuilt with fresh labels on each call, while 3 returns the
     * shared types list. Any other value, null included, gives an empty list.
     */
    fun subTypesFor(type: Int?): List<Pair<Int, String?>> = when (type) {
        1 -> listOf(0 to getString(R.string.normal_vehicle), 26 to getString(R.string.special_license_plate_vehicle))
        2 -> listOf(
            0 to getString(R.string.normal_vehicle),
            24 to getString(R.string.single_purpose_container_vehicle),
            27 to getString(R.string.motor_tractor),
            28 to getString(R.string.multi_purpose_container_vehicle),
        )
        3 -> types
        else -> emptyList()
    }

    private fun getString(resId: Int): String? = AppUtils.getApplication()?.getString(resId)
}
