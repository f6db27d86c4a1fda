/*
 * On each event it consumes, this either installs a finished download or starts one. Starting a
 * download disables the button and cancel view. The done flag and file arrive as Ref holders, so
 * other callbacks can change them after this object is built.
 */
package app.logo

import androidx.appcompat.widget.AppCompatImageView
import com.app.LogoFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.CommonUtil
import com.google.android.material.button.MaterialButton
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.jvm.internal.Ref

class ApkDownloadConsumer(
    private val downloadDone: Ref.BooleanRef,
    private val downloadedFile: Ref.ObjectRef<File?>,
    private val downloadButton: MaterialButton,
    private val cancelView: AppCompatImageView,
    private val fragment: LogoFragment,
    versionName: String,
    forceUpdate: Boolean,
    private val primaryText: String,
    private val secondaryText: String,
    private val tertiaryText: String,
    private val totalSize: Long,
) : Consumer<Unit> {

    override fun accept(it: Unit) {
        if (downloadDone.element) {
            // The non-null assertion needs the file ref to be set whenever the flag is true.
            // DownloadCompleteListener stores the file before the flag, so sharing the same refs
            // with it meets this rule.
            CommonUtil.apkInstall(fragment.requireContext(), downloadedFile.element!!.absolutePath)
        } else {
            // The label starts at 0, and both views stay disabled until something re-enables them,
            // as DownloadCompleteListener does.
            downloadButton.text = fragment.getString(R.string.tv_btn_downloading) + "0"
            cancelView.isEnabled = false
            downloadButton.isEnabled = false
            fragment.mainViewModel.downloadApk(primaryText, secondaryText, tertiaryText)
        }
    }
}
