/*
 * Boxes a vehicle-info response with boxModuleResult, tagged "vehicleInfo", into a
 * Result<VehilceInfo> and sets it on vehicleInfoResult, which the error consumer also writes.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class VehicleInfoSuccessConsumer(private val viewModel: VehicleInfoViewModel) : Consumer<Any> {

    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>
        viewModel.vehicleInfoResult.value = Event(content = boxModuleResult(dataObjectModel, "vehicleInfo"))
    }
}
