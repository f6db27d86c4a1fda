/*
 * State holder for merging driving licence images, where CombineDrivingLicenseTask posts its
 * outcome to mutableResult and records the compressed file's path in combinedPath; path, status,
 * loading and message are LiveData that callers post into.
 */
package app.document.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.library.tools.components.utils.Event
import kotlinx.coroutines.CoroutineScope

/**
 * 行驶证图片合并ViewModel
 */
internal class DrivingLicenseViewModel(
    val context: Context,
    val viewModelScope: CoroutineScope,
) {
    val path: LiveData<String> get() = mutablePath
    val mutablePath = MutableLiveData<String>()

    val status: LiveData<String> get() = mutableStatus
    val mutableStatus = MutableLiveData<String>()

    val mutableLoading = MutableLiveData<String>()

    val mutableMessage = MutableLiveData<String>()

    // 合并压缩结果
    val result: LiveData<Event<Result<String>>> get() = mutableResult
    val mutableResult = MutableLiveData<Event<Result<String>>>()

    // 合并后的图片路径
    @Volatile
    var combinedPath: String? = null

    companion object {
        const val TAG = "c"
    }
}
