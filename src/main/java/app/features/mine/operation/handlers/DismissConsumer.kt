/*
 * An Rx consumer that, for any value it receives, closes the given material dialog and has the
 * setting fragment's activity request back navigation.
 */
package app.features.mine.operation.handlers

import com.app.features.mine.operation.SettingFragment

class DismissConsumer<T>(
    private val dialog: com.afollestad.materialdialogs.MaterialDialog,
    private val settingFragment: SettingFragment,
    content: String,
    isUpdate: Boolean,
    title: String,
    message: String,
    tag: String,
    durationMillis: Long
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // Dismisses the dialog first, then asks the activity to go back.
        dialog.dismiss()
        settingFragment.viewModelActivity.requestBack()
    }

}
