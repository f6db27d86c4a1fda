/*
 * Holds card-issue screen state as LiveData pairs, a mutable field plus a read-only view of the
 * same object; telResultValue is filled by TelSuccessConsumer and TelErrorConsumer.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.library.tools.components.utils.Event

class CardIssueViewModel : ToolbarViewModel() {
    val tag = CardIssueViewModel::class.java.simpleName

    /**
     * Starts at 1, so observers receive a business type before setBussType is ever called.
     */
    val bussTypeValue = MutableLiveData(1)
    val bussTypeLive: LiveData<Int> = bussTypeValue

    val stepStatusValue = MutableLiveData<Int>()
    val stepStatusLive: LiveData<Int> = stepStatusValue

    val lastStepValue = MutableLiveData<Int>()
    val lastStepLive: LiveData<Int> = lastStepValue

    val phoneNumberValue = MutableLiveData<String>()
    val phoneNumberLive: LiveData<String> = phoneNumberValue

    val issueResultValue = MutableLiveData<Event<Result<CardIssueBean>>>()
    val issueResultLive: LiveData<Event<Result<CardIssueBean>>> = issueResultValue

    val telResultValue = MutableLiveData<Event<Result<String>>>()
    val telResultLive: LiveData<Event<Result<String>>> = telResultValue

    init {
        (phoneNumberLive as MutableLiveData<String>).postValue("蒙")
    }

    fun setBussType(bussType: Int) {
        bussTypeValue.value = bussType
    }
}
