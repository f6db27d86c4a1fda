/*
 * Rx consumer that dismisses the fragment's dialog, if one exists, for any value.
 */
package app.ble.scan

import io.reactivex.functions.Consumer

class DialogDismissConsumer<T>(private val fragment: BaseBleFragment) : Consumer<T> {

    override fun accept(t: T) {
        val dialog = fragment.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
