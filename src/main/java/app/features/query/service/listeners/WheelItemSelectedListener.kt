/*
 * Records the map app chosen on the wheel in fragment.flags. MapChooserAction uses that value as
 * the initial position, and MapNavigationClick reads it on confirm, where position 0 selects Baidu
 * Map.
 */
package app.features.query.service.listeners

import com.app.features.query.service.OutletsQueryDetailsFragment
import com.zyyoona7.wheel.WheelView

class WheelItemSelectedListener(private val fragment: OutletsQueryDetailsFragment) :
    WheelView.OnItemSelectedListener<String> {
    override fun onItemSelected(wheelView: WheelView<String>?, data: String?, position: Int) {
        fragment.flags = position
    }
}
