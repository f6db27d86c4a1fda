/*
 * Passes the id-type index chosen in a selector straight to the confirm activity's view model.
 */
package app.customer.change.ui

import com.app.features.customer.service.CustomerInfoChangeConfirmActivity

class ConfirmTypeSelectionHandler(private val activity: CustomerInfoChangeConfirmActivity) : (Int) -> Unit {

    override fun invoke(select: Int) {
        this.activity.viewModel.setIdType(select)
    }
}
