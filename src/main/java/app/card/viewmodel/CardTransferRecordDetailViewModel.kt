/*
 * Holds the state of the card transfer record detail screen as LiveData and starts no request
 * itself. _failure and _recordDetail are internal so CardTransferErrorConsumer and
 * CardBindSuccessConsumer can write them, while the selected record is exposed mutable for callers
 * to set.
 */
package app.card.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.CardTransferRecordDetail
import com.app.library.tools.components.utils.Event

class CardTransferRecordDetailViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    /**
     * Used by CardTransferErrorConsumer as its log tag.
     */
    val tag = CardTransferRecordDetailViewModel::class.java.simpleName

    // 错误
    internal val _failure = MutableLiveData<Event<BaseModel>>()
    val failure: LiveData<Event<BaseModel>>
        get() = _failure

    internal val _recordDetail = MutableLiveData<Event<CardTransferRecordDetail>>()
    val recordDetail: LiveData<Event<CardTransferRecordDetail>>
        get() = _recordDetail

    private val _selectedRecord = MutableLiveData<CardTransferRecordDetail>()
    val selectedRecord: MutableLiveData<CardTransferRecordDetail>
        get() = _selectedRecord

}
