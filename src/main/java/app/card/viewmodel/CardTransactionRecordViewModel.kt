/*
 * Loads the card binding list as soon as the view model is constructed and exposes it, the
 * selected item and failures as LiveData. The init block subscribes to getCardList2 with
 * TransactionListSuccessConsumer and TransactionListErrorConsumer, which write the internal
 * _cardBindingList and _failure fields directly.
 */
package app.card.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event

class CardTransactionRecordViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    val tag = "CardTransactionRecordViewModel"

    /**
     * Internal so the separate consumer classes can post into it.
     */
    internal val _cardBindingList = MutableLiveData<Event<DataList<CardBindBean>>>()
    val cardBindingList: LiveData<Event<DataList<CardBindBean>>>
        get() = _cardBindingList

    // 选中的item
    private val _cardBind = MutableLiveData<CardBindBean>()
    /**
     * Exposed mutable, so callers set the selected item directly.
     */
    val cardBind: MutableLiveData<CardBindBean>
        get() = _cardBind

    // 错误
    internal val _failure = MutableLiveData<Event<BaseModel>>()
    val failure: LiveData<Event<BaseModel>>
        get() = _failure

    init {
        val disposable = remoteRepository.getCardList2(context)
            .subscribe(TransactionListSuccessConsumer(this@CardTransactionRecordViewModel),
                TransactionListErrorConsumer(this@CardTransactionRecordViewModel))
        addDisposable(disposable)

    }

}
