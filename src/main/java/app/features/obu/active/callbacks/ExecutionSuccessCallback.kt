/*
 * After the activation instruction has run, it reads the current card event and, if there is one,
 * pops the current screen and navigates to the done screen with the OBU contract serial number,
 * plate number and plate colour string.
 */
package app.features.obu.active.callbacks

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.features.obu.active.ObuActiveExecutionFragment
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class ExecutionSuccessCallback(private val fragment: ObuActiveExecutionFragment) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        LogUtil.d(fragment.tag6, "obu激活指令执行成功")
        // When there is no card event value, nothing happens and the current screen stays.
        fragment.obuBleViewModelActivity.cardEventData.value?.peekContent()?.let { obuCardVehicleBeam ->
            fragment.findNavController().popBackStack()
            fragment.findNavController().navigate(
                R.id.operatorDoneFragment, bundleOf(
                    "obu_id" to obuCardVehicleBeam.obuSystemInfo.contractSerialNo,
                    "vehicle_plate" to obuCardVehicleBeam.vehicleInfo.plateNumber,
                    "vehicle_plate_color" to obuCardVehicleBeam.vehicleInfo.palteColorString
                )
            )
        }
    }
}
