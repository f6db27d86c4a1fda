/*
 * Dispatches an Rx Consumer by mode on a CardTransactionRecordFragment: mode 0 fills the
 * card-binding dialog from the view model's binding list and shows it, mode 1 starts an intent for
 * the binding action, and any other mode throws NullPointerException.
 */
package unnamed

import android.content.Intent
import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.card.recharge.CardTransactionRecordFragment
import io.reactivex.functions.Consumer

class CardRecordActionConsumer<T>(val mode: Int, val owner: Any) : Consumer<T> {
    override fun accept(t: T) {
        when (mode) {
            0 -> {
                t as Unit
                val fragment = owner as CardTransactionRecordFragment
                // If the binding list, its content or its module is null, no dialog is shown.
                fragment.viewModel.cardBindingList.value?.peekContent()?.module?.let { module ->
                    (fragment.cardSelectDialog as CardBindSelectDialog)
                        .refreshWheelViewData(module)
                        .show(fragment.childFragmentManager, "CardBindSelectDialog")
                }
            }
            1 -> {
                t as Unit
                val fragment = owner as CardTransactionRecordFragment
                fragment.requireContext().let {
                    // setPackage limits the intent to the app's own package.
                    fragment.toStartNewAtcityThisNoFinish(Intent("com.app.features.etc.binding.open").setPackage(it.packageName))
                }
            }
            else -> throw NullPointerException()
        }
    }
}
