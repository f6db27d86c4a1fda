/*
 * Keeps a Context and ApiRepository and exposes result channels for the card-connect flow;
 * unitResult is written by BaseUnitSuccessConsumer and BaseUnitErrorConsumer, which log under tag.
 */
package app.obu.connect

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class ObuCardConnectViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    val tag = ObuCardConnectViewModel::class.java.simpleName

    val stringResult = MutableLiveData<String>()
    val stringResultLive: LiveData<String> = stringResult
    /**
     * Unlike the other result fields, this one has no read-only LiveData view.
     */
    val baseModelResult = MutableLiveData<Event<BaseModel>>()
    val unitResult = MutableLiveData<Event<Result<Unit>>>()
    val unitResultLive: LiveData<Event<Result<Unit>>> = unitResult
}
