/*
 * Consumer that dismisses a MaterialDialog, then runs closeMethod for kind 0 or confirmMethod for
 * kind 1. Any other kind does nothing. In both handled cases the dialog closes before the callback
 * runs.
 */
package app.base.ui

import io.reactivex.functions.Consumer

/**
 * kind为0时执行关闭回调，为1时执行确认回调，两者都先关闭对话框
 */
class DialogActionListener<T>(
    private val kind: Int,
    private val dialog: com.afollestad.materialdialogs.MaterialDialog,
    private val activity: BaseActivity,
    private val hint: String,
    private val btnText: String,
    private val closeMethod: () -> Unit,
    private val confirmMethod: () -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                closeMethod()
            }
            1 -> {
                dialog.dismiss()
                confirmMethod()
            }
        }
    }
}
