/*
 * Stores the wheel's selected position as plateTypeIndex, which later indexes both the org
 * descriptions and the org codes.
 */
package app.bindcard.callbacks

import com.app.features.etc.binding.BindCardInputInfoOneFragment

class OrgWheelListener<T>(
    private val fragment: BindCardInputInfoOneFragment
) : com.zyyoona7.wheel.WheelView.OnItemSelectedListener<String> {
    override fun onItemSelected(view: com.zyyoona7.wheel.WheelView<String>, data: String, position: Int) {
        fragment.plateTypeIndex = position
    }
}
