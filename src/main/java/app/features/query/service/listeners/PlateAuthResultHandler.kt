/*
 * Acts on a plate auth result by its model type. Type 1 shows a toast with a failure prefix plus
 * the model's message. Type 2 saves the result code and message and goes to the result screen. Any
 * other type does nothing.
 */
package app.features.query.service.listeners

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.features.query.service.VehiclePlateAuthFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import app.util.CommonUtils

class PlateAuthResultHandler(
    private val fragment: VehiclePlateAuthFragment
) : Function1<BaseModel, Unit> {
    override fun invoke(model: BaseModel) {
        if (model.type == 1) {
            ToastUtils.showLong(CommonUtils.appendModelMsg(model, CommonUtils.newBuilderWith("获取发行机构失败:")))
        } else if (model.type == 2) {
            // The code and message go into the exit-clear store under fixed keys before navigation
            // starts.
            MmkvPreference.getExitClearStore().store.putString("vehicle_plate_auth_result", model.code)
            MmkvPreference.getExitClearStore().store.putString("vehicle_plate_auth_msg", model.msg)
            fragment.findNavController().navigate(R.id.vehiclePlateAuthFragment_to_vehiclePlateAuthResultShowFragment)
        }
    }
}
