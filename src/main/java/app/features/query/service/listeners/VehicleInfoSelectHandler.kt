/*
 * After the user picks a vehicle, attaches it to the fragment's OBU and card data, saves that
 * object under "obu_and_card_info" and opens the OBU information screen.
 */
package app.features.query.service.listeners

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.features.query.service.ReadObuInfoFragment
import com.app.library.remote.data.model.bean.VehilceInfo
import com.privevia.nmairrecharge.R

class VehicleInfoSelectHandler(
    val fragment: ReadObuInfoFragment
) : Function1<VehilceInfo, Unit> {
    override fun invoke(it: VehilceInfo) {
        // Relies on obuAndCardInfo having been set earlier, as ObuInfoLoadedHandler does.
        fragment.obuAndCardInfo.vehicleInfo = it
        MmkvPreference.getExitClearStore().putObject("obu_and_card_info", fragment.obuAndCardInfo)
        fragment.findNavController()
            .navigate(R.id.action_readObuInfoFragment_to_obuInformationFragment)
    }
}
