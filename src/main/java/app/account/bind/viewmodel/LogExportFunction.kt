/*
 * Zips the app's log files off the main thread and hands the result to SettingViewModel2 through
 * logFilesData, as a map with one entry.
 */
package app.account.bind.viewmodel

import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogExportFunction(private val viewModel: SettingViewModel2) {
    suspend fun export() {
        withContext(Dispatchers.IO) {
            // The let block ends in Unit, never null, so the fallback runs only when no zip is
            // returned. Key true carries the zip; key false carries the XLog directory, which may
            // be null.
            LogUtil.getAppAllLogFileZip(viewModel.context)?.let { file ->
                withContext(Dispatchers.Main) {
                    viewModel.logFilesData.value = Event(HashMap<Boolean,File?>().apply { put(true,file) })
                }
            }?:run{
                // 没有压缩包时回退到日志目录
                val file = viewModel.context.getExternalFilesDir("XLog")
                withContext(Dispatchers.Main) {
                    viewModel.logFilesData.value = Event(HashMap<Boolean,File?>().apply { put(false,file) })
                }
            }
        }
    }

}
