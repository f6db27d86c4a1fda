/*
 * On each event it consumes, it closes the given dialog and then asks the fragment's view model to
 * dismiss the guide, in that order.
 */
package app.logo

import com.afollestad.materialdialogs.MaterialDialog
import com.app.LogoFragment
import io.reactivex.functions.Consumer

class DismissConsumer(
    private val dialog: MaterialDialog,
    private val fragment: LogoFragment,
    versionName: String,
    forceUpdate: Boolean,
    primaryText: String,
    secondaryText: String,
    tertiaryText: String,
    totalSize: Long,
) : Consumer<Unit> {

    override fun accept(it: Unit) {
        dialog.dismiss()
        fragment.viewModel.dismissGuide()
    }
}
