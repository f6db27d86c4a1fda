/*
 * Runs a 120-second countdown on an ApplyViewModel's code button, as a cold flow collected in the
 * caller's coroutine. The button is disabled at the start, and each emission sets its text to the
 * remaining seconds. On completion, the text, the enabled flag and countdownJob are reset.
 */
package app.account.bind.viewmodel

import app.ble.scan.getAppContext
import com.app.features.webview.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

//验证码倒计时
class CountdownCoroutine(private val viewModel: ApplyViewModel) {
    /**
     * 倒计时协程
     */
    suspend fun countdown() {
        val totalTime = 120

        // onCompletion also runs when the collecting coroutine is cancelled, so stopping the
        // countdown early still restores the button.
        flow {
            // 生成从 totalTime 到 0 的倒计时序列
            for (i in totalTime downTo 0) {
                // There is no delay before the first value, so "120S" shows at once and "0S" shows
                // after 120 seconds, making 121 values in all.
                if (i != totalTime) {
                    delay(1000L)
                }
                emit(i)
            }
        }.onStart {
            // 倒计时开始时禁用按钮
            viewModel.buttonEnabledData.postValue(false)
        }.onCompletion {
            // 倒计时结束后，重置按钮状态
            viewModel.buttonTextData.postValue(getAppContext(viewModel).getString(R.string.btn_code_text))
            viewModel.buttonEnabledData.postValue(true)
            viewModel.countdownJob = null
        }.collect { seconds ->
            viewModel.buttonTextData.postValue("${seconds}S")
        }
    }
}
