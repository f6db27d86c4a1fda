package app.logo

import app.dialog.AppDialog
import com.app.LogoFragment
import io.reactivex.functions.Consumer

class DismissConsumer(
    private val dialog: AppDialog,
    private val fragment: LogoFragment,
    versionName: String,
    forceUpdate: Boolean,
    primaryText: String,
    secondaryText: String,
    tertiaryText: String,
    totalSize: Long,
) : Consumer<Unit> {

    /**
     * Closes the dialog, then asks the host activity to dismiss the guide.
     */
    override fun accept(it: Unit) {
        dialog.dismiss()
        fragment.viewModelActivity.dismissGuide()
    }
}
