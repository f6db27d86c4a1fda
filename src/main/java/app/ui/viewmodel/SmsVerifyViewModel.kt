/*
 * Holds the outcomes of SMS sending and verification and starts no requests itself. The four Sms
 * consumer classes write smsSendLive, smsVerifyLive and resultLive directly, which is why these
 * stay public and mutable. Observers use the read-only views. resultLive receives errors from both
 * the send flow and the verify flow.
 */
package app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event

class SmsVerifyViewModel(
        val context: Context,
        val repository: ApiRepository
) : ToolbarViewModel() {

    val tag = "SmscodeVerifyViewModel"

    val smsSendLive = MutableLiveData<Event<DataObjectModel<String>>>()
    val smsSend: LiveData<Event<DataObjectModel<String>>> = smsSendLive

    val smsVerifyLive = MutableLiveData<Event<DataObjectModel<String>>>()
    val smsVerify: LiveData<Event<DataObjectModel<String>>> = smsVerifyLive

    val resultLive = MutableLiveData<Event<BaseModel>>()
    val result: LiveData<Event<BaseModel>> = resultLive

}
