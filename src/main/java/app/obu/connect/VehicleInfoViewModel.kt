/*
 * Holds the vehicle-info outcome as a mutable LiveData of Event-wrapped Results with a read-only
 * view, plus a tag for error logs.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.Event

class VehicleInfoViewModel : ToolbarViewModel() {
    val tag = VehicleInfoViewModel::class.java.simpleName

    val vehicleInfoResult = MutableLiveData<Event<Result<VehilceInfo>>>()
    val vehicleInfoResultLive: LiveData<Event<Result<VehilceInfo>>> = vehicleInfoResult
}
