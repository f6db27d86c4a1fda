package app.feature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.BtBoxInfo
import com.app.library.remote.data.model.bean.PictureInfo
import com.app.library.remote.data.model.bean.TrafficInfoNew
import com.app.library.remote.data.model.bean.UserInfo
import com.app.library.tools.components.utils.Event

class IndexFeaturesExtendedViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    /**
     * Same tag text as IndexFeaturesViewModel, so log lines from both share one tag.
     */
    val tag = "IndexFeaturesViewModel"

    /**
     * Shared by the traffic, picture, produce and back error handlers; only their last BaseModel
     * argument differs.
     */
    val baseModelEvents = MutableLiveData<Event<BaseModel>> ()
    val publicBaseModelEvents: LiveData<Event<BaseModel>> = baseModelEvents

    val trafficInfoEvents = MutableLiveData<Event<TrafficInfoNew>> ()
    val publicTrafficInfoEvents: LiveData<Event<TrafficInfoNew>> = trafficInfoEvents

    val pictureEvents = MutableLiveData<Event<List<PictureInfo>>>()
    val publicPictureEvents: LiveData<Event<List<PictureInfo>>> = pictureEvents

    val btBoxEvents = MutableLiveData<Event<BtBoxInfo>>()
    val publicBtBoxEvents: LiveData<Event<BtBoxInfo>> = btBoxEvents

    /**
     * Holds the whole DataObjectModel rather than only module, so code and msg reach observers.
     */
    val userInfoEvents = MutableLiveData<Event<DataObjectModel<UserInfo>>>()
    val publicUserInfoEvents: LiveData<Event<DataObjectModel<UserInfo>>> = userInfoEvents
}
