/*
 * Maps plate-color codes to string labels and to selected or unselected image resources. Labels
 * are resolved once on first access. colorCodes and colorLabels are derived from colorNames in its
 * order, and both lookup methods check colorCodes before reading a list.
 */
package app.order.labels

import app.core.util.AppUtils
import com.app.features.webview.R

/** 牌照颜色. */
object PlateColor {
    val colorNames: List<Pair<Int, String?>> = listOf(
        0 to getString(R.string.vehicle_plate_color_blue),
        1 to getString(R.string.vehicle_plate_color_yellow),
        2 to getString(R.string.vehicle_plate_color_black),
        3 to getString(R.string.vehicle_plate_color_white),
        4 to getString(R.string.vehicle_plate_color_gradient_green),
        5 to getString(R.string.vehicle_plate_color_yellow_and_green),
        6 to getString(R.string.vehicle_plate_color_blue_and_white_gradient),
        11 to getString(R.string.vehicle_plate_color_green),
        12 to getString(R.string.vehicle_plate_color_red),
    )
    /**
     * Keeps colorNames order, so an index here matches colorNames; for example, code 11 sits at
     * index 7.
     */
    val colorCodes: List<Int> = colorNames.map { it.first }
    val colorLabels: List<String?> = colorNames.map { it.second }

    /**
     * Ordered differently from colorNames, so entries are found by code, not by position.
     */
    val unselectedImages: List<Pair<Int, Int>> = listOf(
        0 to R.mipmap.img_blue_unslected,
        1 to R.mipmap.img_yellow_unslected,
        11 to R.mipmap.img_green_unslected,
        2 to R.mipmap.img_black_unslected,
        3 to R.mipmap.img_white_unslected,
        12 to R.mipmap.img_red_unslected,
        4 to R.mipmap.img_greengre_unslected,
        5 to R.mipmap.img_yegreen_unslected,
        6 to R.mipmap.img_bluewhite_unslected,
    )

    val selectedImages: List<Pair<Int, Int>> = listOf(
        0 to R.mipmap.img_blue_slected,
        1 to R.mipmap.img_yellow_slected,
        11 to R.mipmap.img_green_slected,
        2 to R.mipmap.img_black_slected,
        3 to R.mipmap.img_white_slected,
        12 to R.mipmap.img_red_slected,
        4 to R.mipmap.img_greengre_slected,
        5 to R.mipmap.img_yegreen_slected,
        6 to R.mipmap.img_bluewhite_slected,
    )

    @JvmStatic
    fun pickImage(list: List<Pair<Int, Int>>, color: Int?): Int? {
        // A code absent from colorCodes gives null even if the passed list holds it.
        if (color == null || !colorCodes.contains(color)) return null
        return list.firstOrNull { it.first == color }?.second
    }
    @JvmStatic
    fun colorName(color: Int?): String? {
        // Null or unknown codes give an empty string, unlike pickImage, which gives null. A known
        // code can still give null if its label was unresolved.
        if (color == null || !colorCodes.contains(color)) return ""
        val index = colorCodes.indexOf(color)
        return colorNames[index].second
    }

    private fun getString(resId: Int): String? = AppUtils.getApplication()?.getString(resId)
}
