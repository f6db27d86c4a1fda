/*
 * Holds state only, with no request logic of its own. BaseModelErrorConsumer,
 * BaseModelErrorConsumerAlt, BaseModelResultConsumer and DataListResultConsumer write baseResult
 * and listResult and read tag, which is why these members are public. The screen observes the
 * read-only LiveData views.
 */
package app.blacklist.query

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.tools.components.utils.Event

/**
 * 车牌认证 视图-模型
 */
class VehiclePlateAuthViewModel(
        val context: Context,
        val remoteRepository: ApiRepository)
    : ToolbarViewModel() {
    val tag = "VehiclePlateAuth"
    val baseResult = MutableLiveData<Event<BaseModel>>()
    val baseResultLive: LiveData<Event<BaseModel>> = baseResult

    val listResult = MutableLiveData<Event<DataList<OrgCodeInfo>>>()
    val listResultLive: LiveData<Event<DataList<OrgCodeInfo>>> = listResult
}
