/*
 * Holds three Event-wrapped LiveData for OBU instructions, vehicle info and a base model; unlike
 * the Result channels elsewhere in this package, they carry bare values with no failure case.
 */
package app.obu.connect

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.ObuInstructions
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.Event

class ObuInfoViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {

    val obuInstructionsResult = MutableLiveData<Event<ObuInstructions>>()
    val vehicleInfoResult = MutableLiveData<Event<VehilceInfo>>()
    val baseModelResult = MutableLiveData<Event<BaseModel>>()
}
