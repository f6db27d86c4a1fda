/*
 * Loads one page of news at a time for a toolbar screen. The caller supplies the page number and
 * the request asks for six items. The response's module is wrapped in an Event on newsData; server
 * callback errors go to errorData with 1, and other errors are only logged.
 */
package app.ui.viewmodel.news

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.News
import com.app.library.tools.components.utils.Event

class NmInfoViewModel(context: Context, remoteRepository: ApiRepository) :
    ToolbarViewModel() {
    private var context: Context = context
    private var remoteRepository: ApiRepository = remoteRepository

    val tag = "NmInfoViewModel"


    private val errorLiveData = MutableLiveData<Event<BaseModel>>()
    val errorData: LiveData<Event<BaseModel>> = errorLiveData

    private val newsLiveData = MutableLiveData<Event<News>>()
    val newsData: LiveData<Event<News>> = newsLiveData

    /**
     * Keeps no page state of its own, and each call adds its own disposable, so overlapping calls
     * each post to newsData in the order their responses arrive.
     */
    fun loadNmInfo(currentPage : Int) {
        addDisposable(
            remoteRepository.getNewsList(context, currentPage,6).subscribe(
                { data  ->
                    val listDataList = data.module
                    newsLiveData.value = Event(listDataList)

                },
                { throwable ->
                    CommonUtils.logStackTraceBuilder(
                        throwable,
                        CommonUtils.newBuilderWith("异常信息:"),
                        tag
                    )

                    (throwable as? ApiError.ServerCallbackError)?.let {
                        errorLiveData.value =
                            Event(
                                BaseModel(
                                    it.status,
                                    it.message, 1
                                )
                            )
                    }
                }
            )
        )
    }
}
