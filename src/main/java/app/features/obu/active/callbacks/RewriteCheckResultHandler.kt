/*
 * Handles the rewrite check lookup result. On success it opens an SMS code dialog for the returned
 * OBU card id and the plate built from the fragment's fields. On failure it toasts the server
 * message or a generic retry message, and exactly one of these branches runs per result.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatEditText
import app.bluetooth.protocol.ApiError
import app.obu.issue.ui.SmsCodeDialog
import app.util.CommonUtils
import com.app.features.obu.active.RewriteCheckFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/**
 * Des : RewriteCheck查询结果
 */
class RewriteCheckResultHandler(private val fragment: RewriteCheckFragment) :
    (Result<String?>) -> Unit {

    override fun invoke(result: Result<String?>) {
        if (result.isSuccess) {
            val obuCardId = result.getOrThrow()
            // countdownLiveData must hold a value here, because it is passed with !! and a null
            // throws NullPointerException.
            val plateColor = fragment.viewModel.countdownLiveData.value
            val operator = fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate)?.text?.toString()
            // The default region applies only when the field or view is missing; an empty field
            // yields an empty region.
            val region = fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)?.text?.toString()?:"蒙"
            val dialog = SmsCodeDialog()
            dialog.withBussType(4)
            // For region 蒙 and input a1234, the plate becomes 蒙A1234.
            val plate = CommonUtils.newBuilderWith(region).append(operator?.toUpperCase()).toString()
            dialog.withPhoneAndPlate(obuCardId.orEmpty(), plate, plateColor!!)
            dialog.show(fragment.childFragmentManager, "SmscodeVerifyDialogTAG")
        }
        result.onFailure {
            when(it){
                is ApiError.ServerCallbackError-> ToastUtils.showShort(it.message)
                else-> ToastUtils.showShort("查询OBU脱落激活失败，请重试。")
            }
        }
    }
}
