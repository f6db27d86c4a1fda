/*
 * Holds the context and repository plus three event LiveData. The mutable fields are public
 * because LogExportFunction and the setting consumers write them directly, while views observe the
 * read-only aliases.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import java.io.File

class SettingViewModel2(val context: Context, val remoteRepository: ApiRepository) : ToolbarViewModel() {
    val tag: String = "SettingViewModel"
    val resultData = MutableLiveData<Event<BaseModel>>()
    /**
     * Key true maps to the log zip, and false maps to the fallback log directory, which may be
     * null.
     */
    val logFilesData = MutableLiveData<Event<HashMap<Boolean,File?>>>()
    val settingResultData = MutableLiveData<Event<BaseModel>>()

    val result: LiveData<Event<BaseModel>> = resultData
    val logFiles: LiveData<Event<HashMap<Boolean,File?>>> = logFilesData
    val settingResult: LiveData<Event<BaseModel>> = settingResultData
}
