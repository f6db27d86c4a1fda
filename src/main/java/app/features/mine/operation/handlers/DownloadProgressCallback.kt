/*
 * Updates the download button label from progress values. The shared progress ref throttles the
 * updates so the text changes only on jumps of more than two points. At 100 the label switches to
 * the finished text.
 */
package app.features.mine.operation.handlers

import com.app.features.mine.operation.SettingFragment
import com.app.features.webview.R
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref

class DownloadProgressCallback(
    private val progress: Ref.IntRef,
    private val button: MaterialButton,
    private val settingFragment: SettingFragment,
    content: String,
    isUpdate: Boolean,
    title: String,
    message: String,
    tag: String,
    durationMillis: Long
) : Function1<Any, Unit> {
    override fun invoke(progressValue: Any) {
        val intProgress = (progressValue as Number).toInt()
        // For example, with 10 last shown, the values 11 and 12 are skipped and 13 is shown and
        // stored.
        if (intProgress > progress.element + 2) {
            progress.element = intProgress
            button.setText(settingFragment.getString(R.string.tv_btn_downloading) + "$intProgress%")
        }
        if (intProgress == 100) {
            button.setText(settingFragment.getString(R.string.tv_btn_downloaded))
        }
    }
}
