/*
 * Wheel selection listener that copies each newly selected position into a shared Ref.IntRef,
 * which a confirm listener reads when tapped. The item text is ignored.
 */
package app.customer.change.ui

import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class PlateWheelSelectListener<T>(
    private val selectedIndex: Ref.IntRef
) : WheelView.OnItemSelectedListener<String> {
    override fun onItemSelected(view: WheelView<String>?, data: String?, position: Int) {
        selectedIndex.element = position
    }
}
