/*
 * Handles the result of a step on the vehicle info input screen. Either outcome first hides the
 * fragment's loading indicator. Success then navigates to product selection, passing the form's
 * current plate under "ListNo". Failure shows the error message as a short toast.
 */
package app.etc.handling.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.features.etc.handling.VehicleInfoInputFragment
import com.app.library.remote.data.model.DataObjectModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class SelectProductNavigator(
    private val fragment: VehicleInfoInputFragment,
) : (Result<DataObjectModel<*>>) -> Unit {

    override fun invoke(result: Result<DataObjectModel<*>>) {
        result.onSuccess {
            fragment.dismissLoading()
            fragment.findNavController()
                .navigate(
                    R.id.action_vehicleInfoInputFragment_to_selectProductFragment,
                    bundleOf("ListNo" to fragment.viewModel.formStore.currentPlate)
                )
        }
        result.exceptionOrNull()?.let {
            fragment.dismissLoading()
            // A failure with a null or empty message only closes the loading indicator, with no
            // toast.
            if (!it.message.isNullOrEmpty()) {
                ToastUtils.showShort(it.message)
            }
        }
    }
}
