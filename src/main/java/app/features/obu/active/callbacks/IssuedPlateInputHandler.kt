/*
 * On a successful query, builds the full plate from the head and body input fields. It then opens
 * SmsCodeDialog with the returned phone, that plate and the plate colour from stepStatusLive. On
 * failure it shows the server message, or a fixed toast for other errors.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatEditText
import app.bluetooth.protocol.ApiError
import app.obu.issue.ui.SmsCodeDialog
import app.util.CommonUtils
import com.app.features.obu.active.ObuIssuedFillInfoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import java.util.Locale

/**
 * Result&lt;String&gt; callback.
 * On success shows the SMS verify dialog for the entered plate; on failure shows the error.
 */
class IssuedPlateInputHandler(
    private val fragment: ObuIssuedFillInfoFragment
) : (Result<String>) -> Unit {

    override fun invoke(result: Result<String>) {
        result.onSuccess { phone ->
           val smscodeDialog = SmsCodeDialog()
           val defaultBussType = fragment.viewModel.bussTypeLive.value ?: 1
           val plateColor = fragment.viewModel.stepStatusLive.value

            val inputVehiclePlate = fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate)?.text?.toString()
            // The head falls back to "蒙" when the view or field is missing, and the body is
            // uppercased with the default locale. For example, head "蒙" and body "a12345" give
            // "蒙A12345".
            val inputVehiclePlateHead = fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)?.text?.toString() ?: "蒙"
            smscodeDialog.withBussType(defaultBussType)
            val inputVehiclePlateAll =
            CommonUtils.newBuilderWith(inputVehiclePlateHead).append(inputVehiclePlate?.uppercase(Locale.getDefault())).toString()

            // stepStatusLive must hold a value by the time the query succeeds; the !! throws
            // otherwise.
            smscodeDialog.withPhoneAndPlate(phone, inputVehiclePlateAll, plateColor!!)
            smscodeDialog.show(fragment.childFragmentManager, "SmscodeVerifyDialogTAG")
        }
        result.onFailure { e ->
            when(e){
                is ApiError.ServerCallbackError ->{
                    ToastUtils.showShort(e.message)
                }
                else ->{
                    ToastUtils.showShort("查询OBU脱落激活失败，请重试。")
                }
            }
        }
    }
}
