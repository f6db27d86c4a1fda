/*
 * Carries selections between the home screen's parts as one-shot Event LiveData: tab index, theme
 * colour, current position, a requested tab and a message. Only selection and color have setter
 * methods. Index, position and message are written through their public mutable fields. Each
 * setter wraps its argument in a new Event, so repeating the same value still yields a fresh
 * event.
 */
package app.webview.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.home.service.ServiceTab
import com.app.library.tools.components.utils.Event

/**
 * 主页管理
 */
class IndexViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {

  val mutableIndex = MutableLiveData<Event<Int>>()       //选择首页类型
  val index: LiveData<Event<Int>> = mutableIndex

  private val mutableColor = MutableLiveData<Event<String>>()   //选择页面主题颜色
  val color: LiveData<Event<String>> = mutableColor

  val mutablePosition = MutableLiveData<Event<ServiceTab>>()   //当前页面位置
  val position: LiveData<Event<ServiceTab>> = mutablePosition

  private val mutableSelection = MutableLiveData<Event<ServiceTab>>()     //选择指定页面
  val selection: LiveData<Event<ServiceTab>> = mutableSelection

  val mutableMessage = MutableLiveData<Event<String>>()    //提示信息
  val message: LiveData<Event<String>> = mutableMessage


  /**
   * 选择指定页面
   */
  fun selectIndex(indexPosition: ServiceTab) {
    val event = Event(indexPosition)
    // Uses setValue, so callers must be on the main thread.
    mutableSelection.value = event
  }

  /**
   * 选择页面主题颜色
   */
  fun selectColor(indexColor: String) {
    val event = Event(indexColor)
    mutableColor.value = event
  }

}
