/*
 * Records a finished download in the shared Ref holders and re-enables the two given views.
 */
package app.logo

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadCompleteListener(
    private val downloadedFile: Ref.ObjectRef<File?>,
    private val downloadFinished: Ref.BooleanRef,
    private val actionView: AppCompatImageView,
    private val actionButton: MaterialButton,
) : (File) -> Unit {

    override fun invoke(completedFile: File) {
        downloadedFile.element = completedFile
        // The file is stored before the flag is set. A reader that checks the flag first will
        // therefore also find the file.
        downloadFinished.element = true
        actionView.isEnabled = true
        actionButton.isEnabled = true
    }
}
