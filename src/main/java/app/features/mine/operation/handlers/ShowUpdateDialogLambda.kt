/*
 * Builds and shows the app update dialog from an ApkVersionInfo. Throttled clicks on the close
 * icon and the update button go to DismissConsumer and ApkDownloadConsumer. The settings view
 * model's progress and apkFile streams drive DownloadProgressCallback and
 * DownloadCompleteCallback. The download consumer and the completion callback share one boolean
 * cell and one object cell, and the progress callback keeps its own int cell. Both click
 * subscriptions go to the fragment's addDisposable.
 */
package app.features.mine.operation.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.features.mine.operation.SettingFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.ApkVersionInfo
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ShowUpdateDialogLambda(private val fragment: SettingFragment) : (ApkVersionInfo)->Unit {
    override fun invoke(apkVersionInfo: ApkVersionInfo) {
        // An isUpdate of 1 keeps the close icon visible; any other value hides it further down.
        val isUpdate = apkVersionInfo.isUpdate == 1
        val versionNo: String = apkVersionInfo.versionNo
        val content: String = apkVersionInfo.context
        val url: String = apkVersionInfo.url

        val dialog = MaterialDialog(fragment.requireContext())
        // Assigned to the fragment's updateDialog before setup, replacing any earlier reference.
        fragment.updateDialog = dialog
        dialog.customView(R.layout.update_app_dialog, scrollable = true)
        dialog.cornerRadius(res = R.dimen.dp_12)
        // 透明背景与圆角
        dialog.dialogBehavior.setBackgroundColor(
            dialog.view,
            ContextCompat.getColor(dialog.windowContext, R.color.color_00ffffff),
            dialog.context.resources.getDimension(R.dimen.dp_12)
        )
        // The three ids must exist in update_app_dialog, or the null lookup fails on assignment to
        // a non-null type.
        val ivClose: AppCompatImageView = dialog.getCustomView().findViewById(R.id.iv_close)
        val tvUpdateInfo: AppCompatTextView = dialog.getCustomView().findViewById(R.id.tv_update_info)
        val btnUpdate: MaterialButton = dialog.getCustomView().findViewById(R.id.tv_btn_update)
        // Back presses and touches outside do not dismiss the dialog, so closing depends on its
        // own controls.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        tvUpdateInfo.text = content
        if (!isUpdate) {
            ivClose.visibility = View.GONE
        }

        // throttleFirst passes the first click of each one-second window and drops the rest, so a
        // double tap reaches DismissConsumer once.
        val closeDisposable = ivClose.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(DismissConsumer(dialog, fragment, content, isUpdate, versionNo, url, "", 0L))
        fragment.addDisposable(closeDisposable)

        // These cells are shared by ApkDownloadConsumer and DownloadCompleteCallback, so a change made
        // by one is seen by the other. They start as false and null.
        val booleanRef = Ref.BooleanRef()
        booleanRef.element = false
        val objectRef = Ref.ObjectRef<Any?>()
        objectRef.element = null
        // The same one-second throttle keeps a quick double tap from reaching ApkDownloadConsumer
        // twice.
        val updateDisposable = btnUpdate.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(
                ApkDownloadConsumer(
                    booleanRef, objectRef, btnUpdate, ivClose, fragment,
                    content, isUpdate, versionNo, url, "", 0L
                )
            )
        fragment.addDisposable(updateDisposable)

        // Starts at 0 and lives as long as this dialog, so DownloadProgressCallback keeps its value
        // across progress events.
        val intRef = Ref.IntRef()
        intRef.element = 0
        // Both observers are bound to the fragment's view lifecycle, so they stop receiving once
        // that view is destroyed.
        fragment.settingViewModel.progress.observe(
            fragment.viewLifecycleOwner,
            EventObserver(
                DownloadProgressCallback(intRef, btnUpdate, fragment, content, isUpdate, versionNo, url, "", 0L)
            )
        )
        fragment.settingViewModel.apkFile.observe(
            fragment.viewLifecycleOwner,
            EventObserver(DownloadCompleteCallback(objectRef, booleanRef, ivClose, btnUpdate))
        )
        dialog.show()
    }
}
