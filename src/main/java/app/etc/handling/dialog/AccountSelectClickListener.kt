/*
 * Handles the account dialog's three buttons by index. Indexes 0 and 2 only dismiss the dialog,
 * and 1 confirms the chosen product.
 */
package app.etc.handling.dialog

import android.view.View
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.blankj.utilcode.util.ToastUtils

class AccountSelectClickListener(private val index: Int, private val dialog: AccountSelectDialog) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (index) {
      0 -> {
        dialog.dismiss()
      }
      1 -> {
        dialog.viewModel.run {
          // A selectedType of -1 means nothing is chosen. Confirming without a choice only shows a
          // hint toast and leaves the dialog open.
          if (selectedType != -1) {
            val products = products.value.orEmpty()
            // runCatching turns an out-of-range index into null, which clears moduleName instead
            // of crashing.
            val selectedProduct = runCatching {
              products[selectedType]
            }.getOrNull()
            if (selectedProduct == null) {
              plateService.moduleName = null
            } else {
              plateService.moduleName = selectedProduct.userNo
            }
            dialog.dismiss()
            errorLiveData.postValue(Event(Unit))
          } else {
            ToastUtils.showShort(R.string.select_certificate_handing_hint)
          }
        }
      }
      2 -> {
        dialog.dismiss()
      }
      else -> throw NullPointerException()
    }
  }
}
