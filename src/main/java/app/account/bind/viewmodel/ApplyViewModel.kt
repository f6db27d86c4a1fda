/*
 * Holds the state of an apply form with SMS verification: the chosen reply type and reason, the
 * typed code, the code button's text and enabled flag, and one-off toast, error and result events.
 * validateApply and validateCode check the inputs in a fixed order. Each posts the first failing
 * hint as an event and returns false. CountdownCoroutine drives the button text and enabled flag
 * and clears countdownJob when it ends. Rx work added to disposables is cleared in onCleared.
 */
package app.account.bind.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ble.scan.getAppContext
import com.app.features.webview.R
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import kotlinx.coroutines.Job

class ApplyViewModel(application: Application) : AndroidViewModel(application) {

    // Data for toast and error messages (one-time events)
    val toastData = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> get() = toastData

    val errorData = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> get() = errorData

    // Data for verification code input
    val codeInputData = MutableLiveData<String>()
    val codeInput: LiveData<String> get() = codeInputData

    // Data for the verification code button text
    val buttonTextData = MutableLiveData<String>(getAppContext(this).getString(R.string.btn_code_text))
    /**
     * Starts as the btn_code_text string; CountdownCoroutine replaces it with a seconds label and
     * restores it when the countdown ends.
     */
    val buttonText: LiveData<String> get() = buttonTextData

    // Data for the verification code button enabled state
    val buttonEnabledData = MutableLiveData<Boolean>(true)
    val buttonEnabled: LiveData<Boolean> get() = buttonEnabledData

    // 回退原因
    val replyReasonData = MutableLiveData<String>()
    val replyReason: LiveData<String> get() = replyReasonData
    /**
     * Starts at 3, so isTypeThree returns true until another type is set.
     */
    val replyTypeData = MutableLiveData<Int>(3)
    val replyType: LiveData<Int> get() = replyTypeData
    // 验证码
    var smsCode: String? = null

    // 数据加载结果
    val applyResultData = MutableLiveData<Event<Result<DataObjectModel<String>>>>()
    val applyResult: LiveData<Event<Result<DataObjectModel<String>>>> get() = applyResultData

    // 数据加载结果
    val replyResultData = MutableLiveData<Event<Result<BaseModel>>>()
    val replyResult: LiveData<Event<Result<BaseModel>>> get() = replyResultData

    // Rx subscriptions, disposed in onCleared
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Volatile, so a write from one thread, such as the countdown clearing it, is seen by other
     * threads.
     */
    @Volatile
    var countdownJob: Job? = null  // 保存倒计时任务的引用

    /**
     * 验证提交申诉的参数
     * @return Boolean 验证通过/失败
     */
    fun validateApply(): Boolean {
        // The type is checked before the reason, so when both are missing only the type hint is
        // posted.
        if (replyTypeData.value == null) {
            toastData.postValue(Event(getAppContext(this).getString(R.string.replace_type_hint)))
            return false
        }
        if (replyReasonData.value.isNullOrEmpty()) {
            toastData.postValue(Event(getAppContext(this).getString(R.string.aftersale_apply_reason_hint)))
            return false
        }
        return true
    }

    /**
     * 验证提交的验证码参数
     * @return Boolean 验证通过/失败
     */
    fun validateCode(): Boolean {
        // Checks run in order: a code must have been obtained into smsCode, then typed, then be
        // exactly 6 characters long. For example, typing "12345" after getting a code posts
        // tv_code_input_hint_2.
        if (smsCode.isNullOrEmpty()) {
            errorData.postValue(Event(getAppContext(this).getString(R.string.tv_get_smscode)))
            return false
        }
        if (codeInputData.value.isNullOrEmpty()) {
            errorData.postValue(Event(getAppContext(this).getString(R.string.tv_code_input_hint)))
            return false
        }
        if (codeInputData.value.isNullOrEmpty() || codeInputData.value?.length != 6) {
            errorData.postValue(Event(getAppContext(this).getString(R.string.tv_code_input_hint_2)))
            return false
        }
        return true
    }
    /**
     * These type checks return false when no type is set, because a null value falls through to
     * the elvis default.
     */
    fun isTypeFour(): Boolean {
        return replyTypeData.value?.equals(4) ?: false
    }
    fun isTypeFive(): Boolean {
        return replyTypeData.value?.equals(5) ?: false
    }
    fun isTypeThree(): Boolean {
        return replyTypeData.value?.equals(3) ?: false
    }
    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription added so far, and the container can still accept new
        // ones afterwards.
        disposables.clear()
    }

}
