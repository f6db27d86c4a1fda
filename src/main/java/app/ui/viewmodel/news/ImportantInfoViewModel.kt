/*
 * Loads one page of news through ApiRepository and exposes the result, or a server error, as
 * one-shot Event LiveData. loadNews subscribes and publishes the response's module on success. The
 * subscription is handed to ToolbarViewModel's addDisposable.
 */
package app.ui.viewmodel.news

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.News
import com.app.library.tools.components.utils.Event

/**
 * 重要信息
 */
class ImportantInfoViewModel(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {

  private val tag = ImportantInfoViewModel::class.java.simpleName

  private val mutableError = MutableLiveData<Event<BaseModel>>()
  val error: LiveData<Event<BaseModel>> = mutableError

  private val mutableNews = MutableLiveData<Event<News>>()
  val news: LiveData<Event<News>> = mutableNews

  /**
   * 获取新闻
   */
  fun loadNews(pageNum: Int) {
    val disposable = remoteRepository.getNewsList(context, pageNum, 3)
        .subscribe({
          // Assigning value must happen on the main thread, so the repository stream has to
          // deliver results there.
          this.mutableNews.value = Event(it.module)

        }, {
          Log.e(tag, "异常信息:${it.message}")

          /**
           * 服务器异常回调
           */
          if (it is ApiError.ServerCallbackError) {
            // Only ServerCallbackError reaches error; any other failure is only logged. The third
            // BaseModel field is 1 here, while NewestInfoViewModel passes 2.
            this.mutableError.value = Event(BaseModel(it.status, it.message, 1))
          }
        })
    addDisposable(disposable)
  }

}
