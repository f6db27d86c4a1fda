/*
 * Fetches the bound-card list through ApiRepository and exposes it, or a server error, as one-shot
 * Event LiveData. loadCards publishes the whole DataList rather than only its items, and passes
 * the subscription to addDisposable.
 */
package app.webview.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event

/**
 * 绑定卡
 */
class CardBindViewModel(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {

  /**
   * The log tag is the fixed string MineViewModel, not this class's name, so log filters must use
   * that string.
   */
  private val tag = "MineViewModel"

  private val mutableCardList = MutableLiveData<Event<DataList<CardBindBean>>>() //已绑卡列表
  val cardList: LiveData<Event<DataList<CardBindBean>>> = mutableCardList

  private val mutableError = MutableLiveData<Event<BaseModel>>()
  val error: LiveData<Event<BaseModel>> = mutableError


  /**
   * 获取已绑卡列表
   */
  fun loadCards() {
    val disposable = remoteRepository.getCardListNoLoading(context)
        .subscribe({
          this.mutableCardList.value = Event(it)

        }, {
          Log.e(tag, "异常信息:${it.message}")

          /**
           * 服务器异常回调
           */
          if (it is ApiError.ServerCallbackError) {
            // Only ServerCallbackError reaches error; any other throwable is only logged, and
            // observers are not told.
            this.mutableError.value = Event(BaseModel(it.status, it.message, 1))
          }
        })
    addDisposable(disposable)
  }

}
