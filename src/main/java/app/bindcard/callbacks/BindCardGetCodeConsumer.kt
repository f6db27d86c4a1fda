/*
 * On each emission of the Rx stream, disables the fragment's get-code button, then asks its view
 * model to query the phone passed in.
 */
package app.bindcard.callbacks

import com.app.features.etc.binding.BindCardReadCardFragment
import io.reactivex.functions.Consumer

class BindCardGetCodeConsumer<T>(
    private val fragment: BindCardReadCardFragment,
    private val phone: String
) : Consumer<T> {
    override fun accept(t: T) {
        fragment.btnGetCode.isEnabled = false
        fragment.getCardViewModel().queryTelPhone(phone)
    }
}
