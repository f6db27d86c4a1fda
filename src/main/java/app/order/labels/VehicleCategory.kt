/*
 * Maps vehicle-category codes to string-resource labels held in three lists by code range: 1–4,
 * 11–16 and 21–26. Labels are resolved once on first access of the object. findName checks code 0
 * separately, then scans the lists in order.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

/** 车辆类别. */
object VehicleCategory {
    val passengerCarTypes: List<Pair<Int, String?>> = listOf(
        1 to getString(R.string.passengercar_one),
        2 to getString(R.string.passengercar_two),
        3 to getString(R.string.passengercar_three),
        4 to getString(R.string.passengercar_four),
    )
    val goodsVehicleTypes: List<Pair<Int, String?>> = listOf(
        11 to getString(R.string.goodsvehicle_one),
        12 to getString(R.string.goodsvehicle_two),
        13 to getString(R.string.goodsvehicle_three),
        14 to getString(R.string.goodsvehicle_four),
        15 to getString(R.string.goodsvehicle_five),
        16 to getString(R.string.goodsvehicle_six),
    )
    val specialWorkingVehicleTypes: List<Pair<Int, String?>> = listOf(
        21 to getString(R.string.specialworkingvehicle_one),
        22 to getString(R.string.specialworkingvehicle_two),
        23 to getString(R.string.specialworkingvehicle_three),
        24 to getString(R.string.specialworkingvehicle_four),
        25 to getString(R.string.specialworkingvehicle_five),
        26 to getString(R.string.specialworkingvehicle_six),
    )

    @JvmStatic
    fun findName(type: Int?): String? {
        // Code 0 has its own label, fetched on each call rather than stored in a list.
        if (type == 0) return getString(R.string.passengercar_0)
        // A match returns its label even when that label is null. For example, type 13 misses this
        // list and is found in goodsVehicleTypes.
        passengerCarTypes.firstOrNull { it.first == type }?.let { return it.second }
        goodsVehicleTypes.firstOrNull { it.first == type }?.let { return it.second }
        specialWorkingVehicleTypes.firstOrNull { it.first == type }?.let { return it.second }
        // Null, or any code outside the listed ranges, ends here.
        return null
    }

    private fun getString(resId: Int): String? = AppUtils.getApplication()?.getString(resId)
}
