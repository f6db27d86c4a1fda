/*
 * Carries two result channels for the drop-active flow, each a mutable LiveData plus a read-only
 * view of it: instruction results from the DropActive consumers and Unit outcomes from the
 * DropUnit consumers.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.bean.ObuDropActiveInstructions
import com.app.library.tools.components.utils.Event

class ObuDropActiveViewModel : ToolbarViewModel() {
    val tag = ObuDropActiveViewModel::class.java.simpleName

    val dropActiveResult = MutableLiveData<Event<Result<ObuDropActiveInstructions>>>()

    val dropActiveResultLive: LiveData<Event<Result<ObuDropActiveInstructions>>> = dropActiveResult

    val dropUnitResult = MutableLiveData<Event<Result<Unit>>>()

    val dropUnitResultLive: LiveData<Event<Result<Unit>>> = dropUnitResult
}
