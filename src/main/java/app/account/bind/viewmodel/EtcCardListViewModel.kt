/*
 * Loads the ETC card list as an Rx subscription registered through addDisposable, and posts a
 * successful result into cardListData through CommonUtils.postDataListEvent. On failure only an
 * ApiError reaches observers, as a BaseModel on unbindResultData with 1 as its third argument. The
 * unbind consumers write that same stream with 2, so observers of unbindResult tell a list failure
 * from an unbind result by that value.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event

class EtcCardListViewModel(val context: Context, val remoteRepository: ApiRepository) : ToolbarViewModel() {
    val tag: String = "EtcCardListViewModel"
    val cardListData = MutableLiveData<Event<DataList<CardBindBean>>>()
    val unbindResultData = MutableLiveData<Event<BaseModel>>()
    
    val cardList: LiveData<Event<DataList<CardBindBean>>> = cardListData
    val unbindResult: LiveData<Event<BaseModel>> = unbindResultData
    
    /**
     * 加载ETC卡列表
     */
    fun loadCardList() {
        addDisposable(
        remoteRepository
            .getCardList2(context)
            .subscribe(
                { model ->
                    CommonUtils.postDataListEvent(model, cardListData)
                }, { throwable ->
                    CommonUtils.logStackTraceBuilder(throwable, CommonUtils.builderOf("getCardList异常信息:"), tag)
                    
                    // Any other throwable is only logged, and no LiveData changes.
                    if (throwable is ApiError) {
                        // 通过LiveData传递错误状态
                        unbindResultData.value = Event(
                            BaseModel(throwable.status, throwable.message, 1)
                        )
                    }
                })
            )
    }
}
