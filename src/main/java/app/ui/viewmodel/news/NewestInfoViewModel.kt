/*
 * Holds the newest-info screen's state: a loading flag, the list of selectable places and the
 * paged traffic list for a section code. loadTrafficInfo reads the currently selected places from
 * places and builds the request through ApiStrategy's service and a PipelineTransformer. It
 * publishes the result, or a server error, as Event LiveData. The mutable loading, places and
 * error fields are public, so views can write them directly.
 */
package app.ui.viewmodel.news

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remote.request.PipelineTransformer
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.PlaceInfo
import com.app.library.remote.data.model.bean.TrafficInfoSubject
import com.app.library.tools.components.utils.Event

/**
 * 最新信息
 */
class NewestInfoViewModel(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {

  private val tag = NewestInfoViewModel::class.java.simpleName

  val mutableLoading = MutableLiveData(true)           //是否正在查询
  val loading: LiveData<Boolean> = mutableLoading

  /**
   * Records the last value handed to postValue, because mutableLoading.value keeps the old value
   * until the posted change runs on the main thread.
   */
  @Volatile
  private var lastPostedLoading = true

  val mutablePlaces = MutableLiveData<List<PlaceInfo>>()       //站点信息
  val places: LiveData<List<PlaceInfo>> = mutablePlaces

  val mutableError = MutableLiveData<Event<BaseModel>>()
  val error: LiveData<Event<BaseModel>> = mutableError

  private val mutableTrafficList = MutableLiveData<Event<List<TrafficInfoSubject>>>()
  val trafficList: LiveData<Event<List<TrafficInfoSubject>>> = mutableTrafficList

  /**
   * Set loading.
   *
   * @param select
   */
  fun setLoading(select: Boolean) {
    // Skips posting when the value and the last posted value already match. postValue lets callers use this off the main
    // thread, but the change is applied later.
    if (this.mutableLoading.value != select || lastPostedLoading != select) {
      // Example: value is true and setLoading(false) is called, then setLoading(true) before that
      // post lands. value still equals true, but lastPostedLoading is false, so the second post is
      // still sent and the final value is true. Comparing against value alone would skip it and
      // leave false.
      lastPostedLoading = select
      this.mutableLoading.postValue(select)
    }
  }

  /**
   * 分页获取施工路段详情列表
   *
   * @param pageNum 页数
   * @param sectionCode 编码
   */
  fun loadTrafficInfo(pageNum: Int, sectionCode: String) {
    // Only places with isSelect true are sent, as their codes joined by commas; selecting codes A
    // and C sends "A,C". If places has no value yet, an empty string is sent. The cast below
    // throws ClassCastException unless the factory's context is a FragmentActivity.
    val disposable = remoteRepository.applySchedulers(context, ApiStrategy.getInstance().provideApiService(context).getNewTrafficInfoDetail(pageNum, 30, sectionCode, places.value.orEmpty().filter { it.isSelect }.map { it.code }.joinToString(","))
        .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))
        .subscribe({
          mutableTrafficList.value = Event(it.module)

        }, {
          Log.e(tag, "异常信息:${it.message}")

          /**
           * 服务器异常回调
           */
          if (it is ApiError.ServerCallbackError) {
            // Only ServerCallbackError is published, with 2 as the third BaseModel field, where
            // ImportantInfoViewModel and CardBindViewModel pass 1.
            mutableError.value = Event(BaseModel(it.status, it.message, 2))
          }
        })
    addDisposable(disposable)
  }

}
