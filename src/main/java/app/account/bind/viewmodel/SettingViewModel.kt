/*
 * Holds events for the settings screen: user info as a DataObjectModel of UserInfo, plus message
 * and toast BaseModels. Each is wrapped in an Event and exposed through a read-only LiveData.
 * Nothing in the class writes them, but the mutable fields are public, so they can be set from
 * outside.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.UserInfo
import com.app.library.tools.components.utils.Event

class SettingViewModel(
    val context: Context, val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    val tag = "SettingViewModel"
    val userInfoData = MutableLiveData<Event<DataObjectModel<UserInfo>>>()
    val userInfo: LiveData<Event<DataObjectModel<UserInfo>>> get() = userInfoData
    val messageData = MutableLiveData<Event<BaseModel>>()
    val message: LiveData<Event<BaseModel>> get() = messageData
    val toastData = MutableLiveData<Event<BaseModel>>()
    val toast: LiveData<Event<BaseModel>> get() = toastData
}
