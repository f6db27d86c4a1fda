/*
 * Called with the downloaded file: it stores the file and sets the shared flag, so that
 * ApkDownloadConsumer installs the file on the next tap, and it enables both views again.
 */
package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadCompleteCallback(
    private val fileRef: Ref.ObjectRef<in File>,
    private val downloadedFlag: Ref.BooleanRef,
    private val imageView: AppCompatImageView,
    private val button: MaterialButton
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        fileRef.element = file
        downloadedFlag.element = true
        imageView.setEnabled(true)
        button.setEnabled(true)
    }
}
