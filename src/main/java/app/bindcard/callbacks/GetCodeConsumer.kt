/*
 * On each emission, disables the get-code button first, then asks the view model to query the
 * fragment's phone number.
 */
package app.bindcard.callbacks

import androidx.appcompat.widget.AppCompatButton
import com.app.features.etc.binding.BindCardInputInfoTwoFragment
import com.app.features.webview.R
import io.reactivex.functions.Consumer

class GetCodeConsumer<T>(
    private val fragment: BindCardInputInfoTwoFragment
) : Consumer<T> {
    override fun accept(t: T) {
        fragment.requireView().findViewById<AppCompatButton>(R.id.btn_get_code).isEnabled = false
        fragment.viewModel.queryTelPhone(fragment.phone)
    }
}
