/*
 * Handles a tap on the update button. If the APK has already been downloaded, it installs it.
 * Otherwise it starts the download and disables both views. downloadedFlag and apkFileRef are
 * shared with DownloadCompleteCallback, which fills them in when the download ends.
 */
package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatImageView
import com.app.features.mine.operation.SettingFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.CommonUtil
import com.google.android.material.button.MaterialButton
import java.io.File
import kotlin.jvm.internal.Ref

class ApkDownloadConsumer<T>(
    private val downloadedFlag: Ref.BooleanRef,
    private val apkFileRef: Ref.ObjectRef<*>,
    private val button: MaterialButton,
    private val imageView: AppCompatImageView,
    private val settingFragment: SettingFragment,
    content: String,
    isUpdate: Boolean,
    private val title: String,
    private val message: String,
    private val tag: String,
    private val durationMillis: Long
) : io.reactivex.functions.Consumer<T> {
    override fun accept(consumer: T) {
        if (downloadedFlag.element) {
            // apkFileRef must hold a File whenever the flag is true, or this cast fails.
            CommonUtil.apkInstall(settingFragment.requireContext(), (apkFileRef.element as File).absolutePath)
        } else {
            // The label shows the downloading text followed by 0 until the first progress callback
            // replaces it.
            button.setText(settingFragment.getString(R.string.tv_btn_downloading) + "0")
            imageView.setEnabled(false)
            // Both views stay disabled until DownloadCompleteCallback enables them again.
            button.setEnabled(false)
            settingFragment.settingViewModel.downloadApk(title, message, tag)
        }
    }

}
