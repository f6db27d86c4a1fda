/*
 * Update callback for the logo fragment that turns an ApkVersionInfo into a non-cancellable dialog
 * with a custom layout. It stores the dialog in the fragment's helper and hands the close button,
 * the update button, download progress and download completion to helper classes. Click streams
 * are throttled, and their disposables are registered with the fragment. LiveData observers are
 * bound to the fragment's view lifecycle, and the dialog is shown only after all wiring is done.
 */
package app.logo

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.click.ClickObservable
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.LogoFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.ApkVersionInfo
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class UpdateCheckAction(private val logoFragment: LogoFragment) : (ApkVersionInfo) -> Unit {
    override fun invoke(response: ApkVersionInfo) {
        // Only isUpdate == 1 makes status true; any other value, including 0, hides the close
        // button below.
        val status = response.isUpdate == 1
        val version = response.versionNo
        // This local context holds the response text, and inside the apply blocks it takes
        // precedence over the dialog's own context property.
        val context = response.context
        val url = response.url

        MaterialDialog(logoFragment.requireContext()).also { dialog ->
            logoFragment.helper = dialog
            logoFragment.let { fragment ->
                dialog.apply {
                    // The custom view must be attached here, before the getCustomView lookups
                    // below.
                    dialog.customView(viewRes = R.layout.update_app_dialog, scrollable = true)
                    cornerRadius(res = R.dimen.dp_12)
                    val currentBackground = dialogBehavior
                    // The background color uses the same dp_12 radius as cornerRadius, so the
                    // corners match.
                    currentBackground.setBackgroundColor(view, ContextCompat.getColor(windowContext, R.color.color_00ffffff), dialog.context.resources.getDimension(
                        R.dimen.dp_12))
                }
            }
            val closeButton = dialog.getCustomView().findViewById<AppCompatImageView>(R.id.iv_close)
            val updateContent = dialog.getCustomView().findViewById<AppCompatTextView>(R.id.tv_update_info)
            val updateButton = dialog.getCustomView().findViewById<MaterialButton>(R.id.tv_btn_update)
            dialog.apply {
                cancelable(false)
                cancelOnTouchOutside(false)
                updateContent.text = context

                // isUpdate 不为 1 时隐藏关闭按钮
                if (!status) closeButton.visibility = View.GONE
                // throttleFirst passes only the first click in each one-second window, so a double
                // tap runs the action once.
                logoFragment.addDisposable(
                    ClickObservable(closeButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                DismissConsumer(dialog, logoFragment, context, status, version, url, "", 0L),
                                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                )
                // The same Ref holders go to both the download consumer and the completion
                // listener, so a value one writes is visible to the other across callbacks.
                val downloadStartedRef = Ref.BooleanRef()
                downloadStartedRef.element = false
                val downloadRef = Ref.ObjectRef<java.io.File?>()
                downloadRef.element = null
                logoFragment.addDisposable(
                    ClickObservable(updateButton).throttleFirst(
                            1,
                            TimeUnit.SECONDS
                    ).subscribe(
                            ApkDownloadConsumer(
                                    downloadStartedRef,
                                    downloadRef,
                                    updateButton,
                                    closeButton,
                                    logoFragment,
                                    context,
                                    status,
                                    version,
                                    url,
                                    "",
                                    0L
                            ),
                            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
                // progressRef is likewise a mutable holder that the progress listener can update
                // between events.
                val progressRef = Ref.IntRef()
                progressRef.element = 0
                // Using viewLifecycleOwner removes these observers when the fragment's view is
                // destroyed.
                logoFragment.mainViewModel.progress.observe(logoFragment.viewLifecycleOwner, EventObserver(
                        DownloadProgressListener(progressRef, updateButton, logoFragment, context, status, version, url, "", 0L)
                ))
                logoFragment.mainViewModel.apkFile.observe(logoFragment.viewLifecycleOwner, EventObserver(
                        DownloadCompleteListener(downloadRef, downloadStartedRef, closeButton, updateButton)
                ))
                // Showing the dialog last means every subscription and observer is in place before
                // the user can interact.
                show()
            }
        }
    }
}
