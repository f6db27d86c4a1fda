/*
 * Holds the result of the change-password screen as a BaseModel in an Event. BaseModelConsumer
 * sets it on success and ErrorConsumer sets it on server callback errors, and it is exposed
 * read-only as result.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

/**
 * @Description:修改密码ViewModel
 */
class ChangePwdViewModel(
    val context: Context, val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    /**
     * Log tag that ErrorConsumer reads.
     */
    val tag = "ChangePwdViewModel"

    // 数据加载结果
    val resultData = MutableLiveData<Event<BaseModel>>()
    val result: LiveData<Event<BaseModel>> get() = resultData
}
