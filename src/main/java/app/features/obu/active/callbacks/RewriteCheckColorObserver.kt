/*
 * Shows the plate color label for an Int? color value in RewriteCheckFragment's color text view,
 * using VehiclePlateColorSelectDialog to map the value. Nothing happens once the view is gone, and
 * a non-Int value throws ClassCastException.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.obu.active.RewriteCheckFragment
import com.privevia.nmairrecharge.R

/**
 * Des : 车牌颜色监听
 */
class RewriteCheckColorObserver(private val fragment: RewriteCheckFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_vehicleplate_color)
            ?.setText(VehiclePlateColorSelectDialog.getVehiclePlateColorText(it as Int?))
    }
}
