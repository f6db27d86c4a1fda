/*
 * Remembers the wheel's selected position on the fragment; OutletsNavigationClickListener later
 * treats 0 as Baidu Map and any other value as AMap.
 */
package app.features.query.service.listeners

import com.app.features.query.service.OutletsQueryFragment
import com.zyyoona7.wheel.WheelView

class OutletsWheelSelectListener<T>(
    val fragment: OutletsQueryFragment
) : WheelView.OnItemSelectedListener<String> {
    override fun onItemSelected(view: WheelView<String>?, item: String?, pos: Int) {
        fragment.selectedIndex = pos
    }
}
