/*
 * Writes download progress onto a button's label, throttled through a shared last-shown value, and
 * switches to a finished label at 100.
 */
package app.logo

import com.app.LogoFragment
import com.app.features.webview.R
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref

class DownloadProgressListener(
    private val lastProgress: Ref.IntRef,
    private val progressButton: MaterialButton,
    private val fragment: LogoFragment,
    versionName: String,
    forceUpdate: Boolean,
    primaryText: String,
    secondaryText: String,
    tertiaryText: String,
    totalSize: Long,
) : (Number) -> Unit {

    override fun invoke(value: Number) {
        val progress = value.toInt()
        // The label changes only when progress rises at least 3 above the last shown value. With
        // 10 shown, 12 is skipped and 13 shows "13%".
        if (progress > lastProgress.element + 2) {
            lastProgress.element = progress
            progressButton.text = fragment.getString(R.string.tv_btn_downloading) + progress + "%"
        }
        // This is checked separately so that 100 always gets the finished label, even when the
        // throttle skipped it.
        if (progress == 100) {
            progressButton.text = fragment.getString(R.string.tv_btn_downloaded)
        }
    }
}
