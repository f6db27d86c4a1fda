/*
 * Holds the LiveData for a four-step flow and for one request result, each as a read-only LiveData
 * backed by a public mutable one that callers post into. UserModuleConsumer fills result and
 * moduleName on success, and DataErrorConsumer fills result when the server reports an error.
 */
package app.document.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable

internal class DataViewModel(val context: Context, val compositeDisposable: CompositeDisposable) {
    val firstStep: LiveData<String> get() = mutableFirstStep
    val mutableFirstStep = MutableLiveData<String>()

    val secondStep: LiveData<String> get() = mutableSecondStep
    val mutableSecondStep = MutableLiveData<String>()

    val thirdStep: LiveData<String> get() = mutableThirdStep
    val mutableThirdStep = MutableLiveData<String>()

    val fourthStep: LiveData<String> get() = mutableFourthStep
    val mutableFourthStep = MutableLiveData<String>()

    // 请求结果
    val result: LiveData<Event<Result<DataObjectModel<String>>>> get() = mutableResult
    val mutableResult = MutableLiveData<Event<Result<DataObjectModel<String>>>>()

    val tag: String = DataViewModel::class.java.simpleName

    val requestCode: Int = 18

    // 请求成功时返回的 module
    var moduleName: String? = null
}
