/*
 * Takes a map from the log export. When the map holds a File under the key true, it opens a share
 * chooser for that file. Otherwise it shows a failure toast.
 */
package app.features.mine.operation.handlers

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import core.data.local.constants.CommonConstants
import com.app.features.mine.operation.SettingFragment
import com.blankj.utilcode.util.ToastUtils
import java.io.File

class ShareLogCallback(private val settingFragment: SettingFragment) :
    Function1<HashMap<Any, Any>, Unit> {
    override fun invoke(map: HashMap<Any, Any>) {
        // The log file is stored under the key true
        val result = if (map.containsKey(true)) {
            // From Android M upward a FileProvider content URI with the configured authority is
            // used, and older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FileProvider.getUriForFile(
                    settingFragment.requireContext(),
                    CommonConstants.FILE_PROVIDER_AUTHORITY,
                    map[true]!! as File
                )
            } else {
                Uri.fromFile(map[true]!! as File)
            }
        } else {
            null
        }

        if (null != result) {
            // Granting read permission lets the chosen app open the URI, and the wildcard type
            // offers every share target.
            val share =
                Intent(Intent.ACTION_SEND)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, result)
                    .setType("*/*")

            settingFragment.startActivity(Intent.createChooser(share, "分享"))
        } else {
            ToastUtils.showShort("获取日志失败")
        }
    }

}
