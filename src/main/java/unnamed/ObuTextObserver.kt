/*
 * Pushes an observed Int? selection into a label of an ObuIssuedFillInfoFragment, which is passed
 * as Any and cast on every change. Kind 0 shows the plate color text from
 * VehiclePlateColorSelectDialog, and kind 1 shows the name of the matching entry in
 * ChannelSelectDialog.CHANNELS.
 */
package unnamed

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.obu.issue.ui.ChannelSelectDialog
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.obu.active.ObuIssuedFillInfoFragment
import com.privevia.nmairrecharge.R

class ObuTextObserver<T>(private val kind: Int, private val fragment: Any) : Observer<T> {
     override fun onChanged(value: T) {
         when (kind) {
             0 -> {
                 val selectType = value as Int?
                 (fragment as ObuIssuedFillInfoFragment).view?.findViewById<AppCompatTextView>(R.id.tv_vehicleplate_color)?.let {
                     it.text = VehiclePlateColorSelectDialog.getVehiclePlateColorText(selectType)
                 }
             }
             1 -> {
                 val selectType = value as Int?
                 (fragment as ObuIssuedFillInfoFragment).view?.findViewById<AppCompatTextView>(R.id.tv_transact_channel)?.let {
                     // Stays null when no channel code equals the value, so the label is cleared;
                     // the break keeps the first match.
                     var channelText: String? = null
                     for (channel in ChannelSelectDialog.CHANNELS) {
                         if (selectType == channel.code) {
                             channelText = channel.name
                             break
                         }
                     }
                     it.text = channelText
                 }
             }
         }
     }
}
