/*
 * Fetches the list of mobile payment methods and publishes it through payInfoListLive. On success
 * the posted list always has at least two entries, because local default entries with payType 6
 * and 7 fill any gap. The request runs through the shared API pipeline, and the subscription is
 * added to the inherited disposables. Results are posted with postValue. resultEvent is public and
 * mutable so that PaySuccessConsumer and PayErrorConsumer can write payment outcomes to it.
 */
package app.invoice.order

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ComplaintConstants
import app.remote.request.PipelineTransformer
import app.ui.state.ErrorState
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.UiState
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.MobilePayInfo
import com.app.library.tools.components.utils.Event

class MobilePayListViewModel(application: Application) : ActivityStackViewModel(application) {

    /**
     * 移动端支付方式列表
     */
    private val mobilePayList = MutableLiveData<List<MobilePayInfo>>()
    val payInfoListLive: LiveData<List<MobilePayInfo>> = mobilePayList

    /**
     * 请求结果
     */
    val resultEvent = MutableLiveData< Event<Result<String>>>()
    val resultEventLive: LiveData<Event<Result<String>>> = resultEvent

    /**
     * Loading status. If the request is busy, you may want to disable UI elements.
     */
    private val loadState = MutableLiveData<UiState>()

    /** 获取移动端支付方式列表 */
    fun loadMobilePayList(contextActivity: Context){
        val apiRepository = ApiRepository.getInstance()
        // applyContextSecond wraps the service call in a PipelineTransformer that does response
        // mapping, error mapping, auth retry and global logging. The cast to FragmentActivity
        // throws ClassCastException when the Context is any other kind.
        disposables.add(apiRepository.applyContextSecond(
            ApiStrategy.getInstance().provideApiService(contextActivity).getMobilePayist(""),
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(contextActivity as FragmentActivity), GlobalErrorLogger),
            contextActivity
        )
            .subscribe({ baseModel ->
                val mobilePayInfo = MobilePayInfo().also {
                    // These fallback entries are built on every success. They serve as the whole
                    // list when the server sends nothing, and as filler when it sends a single
                    // entry.
                    it.payType = 6
                    it.bindStatus = 0
                }
                val mobilePayInfo1 = MobilePayInfo().also {
                    it.payType = 7
                    it.bindStatus = 0
                }
                // 默认的两种支付方式
                val defaultList = listOf(mobilePayInfo, mobilePayInfo1)
                // A null module falls back to the two defaults. An empty module gets the same
                // result from the size == 0 branch below.
                val saveList = baseModel?.module ?: defaultList

                Log.e("TAG", "getMobilePayList: " + saveList.size)

                if(saveList.size == 1){
                    val saveList2: List<MobilePayInfo>
                    // Pads a single entry to two. A server entry with payType 6 gets the default 7
                    // appended, so [server 6] becomes [server 6, default 7]. Any other single
                    // payType, including 7, gets the default 6 appended instead.
                    if(saveList[0].payType == 6){
                        saveList2 = listOf(
                            saveList[0],mobilePayInfo1)
                    }else{
                        saveList2 = listOf(
                            saveList[0],mobilePayInfo)
                    }
                    mobilePayList.postValue(saveList2)
                    loadState.postValue(EmptyState)
                }else if(saveList.size == 0){
                    mobilePayList.postValue(defaultList)
                    loadState.postValue(EmptyState)
                }else{
                    // Two or more entries are posted unchanged, with no check for duplicates or
                    // missing types.
                    mobilePayList.postValue(saveList)
                    loadState.postValue(EmptyState)
                }
            }, { e ->
                Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                // Only ServerCallbackError changes state here. Any other throwable is only logged,
                // and the list keeps its previous value.
                when (e) {
                    is ServerCallbackError -> {//业务报错
                        mobilePayList.postValue(emptyList())
                        when (e.status) {
                            "ERR_INVOKE_SERVICE_FAILED:954" -> {
                                // This one status code posts LoadingState. Every other status
                                // posts ErrorState carrying the message.
                                loadState.postValue(LoadingState)
                            }
                            else -> {
                                loadState.postValue(ErrorState(e.message))
                            }
                        }
                    }
                }
            })

        )
    }
}
