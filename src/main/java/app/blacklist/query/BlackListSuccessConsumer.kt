/*
 * Handles a successful blacklist query by casting the value to DataList, posting its module to the
 * view model's list and status, and emitting a success Result event.
 */
package app.blacklist.query

import androidx.lifecycle.MutableLiveData
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class BlackListSuccessConsumer<T>(private val viewModel: BlackListViewModel) : Consumer<T> {
    override fun accept(reqResult: T) {
        val dataList: DataList<BlackListInfoBean> = reqResult as DataList<BlackListInfoBean>
        var module: List<BlackListInfoBean>? = dataList.module
        // A null module becomes an empty list, so the list LiveData is never given null.
        if (null == module) {
            module = emptyList()
        }
        viewModel.blackListData.postValue(module)
        if (module.size > 0) {
            viewModel.statusLiveData.postValue(EmptyState)
        } else {
            viewModel.statusLiveData.postValue(LoadingState)
        }
        val resultEvents: MutableLiveData<Event<Result<List<BlackListInfoBean?>?>>> =
            viewModel.resultEvents
        val result: Result<List<BlackListInfoBean?>?> =
            Result.success(dataList.module)
        resultEvents.value = (Event(result))

    }
}
