/*
 * Gathers the result channels of the issue-and-connect flow, mostly Event-wrapped Results;
 * consumers in this package set them directly and screens observe them, some through read-only
 * views.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.library.remote.data.model.bean.CmdWriteInfo
import com.app.library.remote.data.model.bean.ObuWriteInfo
import com.app.library.tools.components.utils.Event

class ObuIssuedConnectViewModel : ToolbarViewModel() {

    val tag = "ObuIssuedConnectAndActiveViewModel"

    val telResultValue = MutableLiveData<Event<Result<String>>>()
    /**
     * Filled by CmdWriteItSuccessConsumer and CmdWriteErrorConsumer.
     */
    val cmdWriteResultValue = MutableLiveData<Event<Result<CmdWriteInfo>>>()
    val cmdWriteResultLive: LiveData<Event<Result<CmdWriteInfo>>> = cmdWriteResultValue
    val obuWriteResult = MutableLiveData<Event<Result<ObuWriteInfo>>>()
    val stringResultValue = MutableLiveData<Event<Result<String>>>()
    /**
     * Filled by CmdWriteItemSuccessConsumer and CmdWriteItemErrorConsumer, kept separate from
     * cmdWriteResultValue so the two command-write calls do not overwrite each other's result.
     */
    val cmdWriteAltResultValue = MutableLiveData<Event<Result<CmdWriteInfo>>>()
    val cmdWriteAltResultLive: LiveData<Event<Result<CmdWriteInfo>>> = cmdWriteAltResultValue
    val obuWriteAltResultValue = MutableLiveData<Event<Result<ObuWriteInfo>>>()
    /**
     * Filled by ObuDropWriteSuccessConsumer on success and ObuWriteErrorConsumer on failure.
     */
    val dropWriteResultValue = MutableLiveData<Event<Result<String>>>()
    val dropWriteResult: LiveData<Event<Result<String>>> = dropWriteResultValue
    val cardIssueResult = MutableLiveData<Event<Result<CardIssueBean>>>()
    /**
     * Carries a bare Unit Event, not a Result.
     */
    val unitResult = MutableLiveData<Event<Unit>>()
    val stringAltResult = MutableLiveData<Event<Result<String>>>()
}
