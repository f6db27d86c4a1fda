/*
 * On each wheel selection, stores the list position, used for display, and the numeric color code
 * StringUtil derives from the selected text, used for requests and navigation.
 */
package app.bindcard.callbacks

import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.app.library.tools.components.utils.StringUtil

class PlateColorWheelListener<T>(
    private val fragment: BindCardInputInfoOneFragment
) : com.zyyoona7.wheel.WheelView.OnItemSelectedListener<String> {
    override fun onItemSelected(view: com.zyyoona7.wheel.WheelView<String>, data: String, position: Int) {
        fragment.selectedIndex = position
        fragment.plateColorIndex = StringUtil.getVehPlateColorInt(data)
    }
}
