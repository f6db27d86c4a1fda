/*
 * Success callback for vehicle info. It casts the value to DataObjectModel<VehilceInfo>, boxes it
 * into a Result through CommonUtils.boxModuleResult with the vehicleInfo label, and sets it on
 * vehicleInfoLive.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class VehicleInfoSuccessConsumer<T : Any>(private val viewModel: VehicleInfoViewModel) : Consumer<Any> {
    override fun accept(cardBindBeanDataListModel: Any) {
        viewModel.vehicleInfoLive.value = Event(CommonUtils.boxModuleResult(cardBindBeanDataListModel as DataObjectModel<VehilceInfo>, "vehicleInfo"))
    }
}
