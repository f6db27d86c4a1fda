/*
 * Stores the received card number in the shared reference, then starts the fragment's send-code
 * countdown timer.
 */
package app.bindcard.callbacks

import com.app.features.etc.binding.BindCardInputInfoTwoFragment
import kotlin.jvm.internal.Ref

class CardNumberInputCallback(
    private val fragment: BindCardInputInfoTwoFragment,
    private val cardNoRef: Ref.ObjectRef<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        cardNoRef.element = it
        fragment.sendCodeTimer.start()
    }
}
