/*
 * Consumer that dismisses the given MaterialDialog when kind is 0, 1 or 2; any other kind ignores
 * the event.
 */
package app.base.ui

import io.reactivex.functions.Consumer

class DialogDismissListener<T>(
    private val kind: Int,
    private val dialog: com.afollestad.materialdialogs.MaterialDialog
) : Consumer<T> {

    override fun accept(t: T) {

        when (kind) {
            0 -> {
                dialog.dismiss()

            }
            1 -> {
                dialog.dismiss()

            }
            2 -> {
                dialog.dismiss()
            }
        }
    }
}
