/*
 * Handles the outcome of a plate check for VehiclePlateInfoFragment. On success it hides the
 * loading indicator and reads the returned PlateCheckVo: code 0 clears the plate data and
 * navigates to the image selection screen, any other code toasts the returned info. On failure it
 * hides the loading indicator and toasts the exception message.
 */
package app.etc.handling.listeners

import androidx.navigation.fragment.findNavController
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.PlateCheckVo
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class PlateCheckResultHandler(val fragment: VehiclePlateInfoFragment) :
    Function1<Result<DataObjectModel<PlateCheckVo>>, Unit> {
    override fun invoke(result: Result<DataObjectModel<PlateCheckVo>>) {
        if (result.isSuccess) {
            val model = result.getOrThrow()
            fragment.dismissLoading()
            val plateCheckVo = model.module
            // Only a result code of 0 goes on to the image selection.
            if (plateCheckVo.result?.toIntOrNull() != 0) {
                // A null or non-numeric result also ends here, since toIntOrNull gives null, which
                // is not 0.
                val info = model.module.info
                if (!info.isNullOrEmpty()) {
                    ToastUtils.showShort(info)
                }
            } else {
                fragment.viewModel
                    .clearPlateData(false)
                fragment.findNavController().navigate(R.id.action_vehiclePlateInfoFragment_to_vehicleInfoImgSelectFragment)
            }
        }

        // A Result holds either a value or an exception, so only one branch does anything.
        val error = result.exceptionOrNull()
        if (error != null) {
            fragment.dismissLoading()
            if (!error.message.isNullOrEmpty()) {
                ToastUtils.showShort(error.message)
            }
        }
    }
}
