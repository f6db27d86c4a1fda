/*
 * Holds the OBU instruction result as a mutable LiveData plus a read-only view, written by the
 * Instructions consumers, with tag naming the class for their error logs.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.bean.ObuInstructions
import com.app.library.tools.components.utils.Event

class ObuInstructionsViewModel : ToolbarViewModel() {
    val tag = ObuInstructionsViewModel::class.java.simpleName

    /**
     * 获取OBU返回结果信息
     */
    val instructionsResult = MutableLiveData<Event<Result<ObuInstructions>>>()
    val instructionsResultLive: LiveData<Event<Result<ObuInstructions>>> = instructionsResult
}
