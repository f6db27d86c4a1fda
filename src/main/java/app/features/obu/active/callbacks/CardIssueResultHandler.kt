/*
 * Turns the card issue query result into the next step of the fill-in flow. When nextInterface is
 * 0, or the call fails with server status "1047", it goes straight to switchBussTypeAndSubmit.
 * Otherwise it opens SmsCodeDialog carrying the query's fields. Any other failure only shows a
 * toast.
 */
package app.features.obu.active.callbacks

import androidx.core.os.bundleOf
import app.bluetooth.protocol.ApiError
import app.obu.issue.ui.SmsCodeDialog
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.features.obu.active.ObuIssuedFillInfoFragment
import com.blankj.utilcode.util.ToastUtils

/**
 * Result&lt;CardIssueBean&gt; callback.
 * Handles the card issue query result and shows the SMS verify dialog when needed.
 */
class CardIssueResultHandler(
    private val fragment: ObuIssuedFillInfoFragment
) : (Result<CardIssueBean>) -> Unit {

    override fun invoke(result: Result<CardIssueBean>) {
        result.onSuccess { cardIssueBean ->
            //查询成功的情况
            if (cardIssueBean.nextInterface == 0) {
                ObuIssuedFillInfoFragment.switchBussTypeAndSubmit(fragment)
            } else {
                val smscodeDialog = SmsCodeDialog()
                // Falls back to business type 1 when the view model holds no value yet.
                val bussType = fragment.viewModel.bussTypeLive.value ?: 1
                smscodeDialog.withBussType(bussType)
                // The fields go into the dialog's existing arguments bundle when it has one, so
                // anything already in that bundle is kept. Only when arguments is null is a new
                // bundle set, holding the same seven keys.
                smscodeDialog
                    .arguments?.apply {
                        putString("Phone", cardIssueBean.tel)
                        putString("ListNo", cardIssueBean.listNo)
                        putString("IssueChannel", cardIssueBean.channel)
                        putString("VehiclePlate", cardIssueBean.vehiclePlate)
                        putInt("VehiclePlateColor", cardIssueBean.vehiclePlateColor)
                        putInt("NextInterface", cardIssueBean.nextInterface)
                        putInt("RepairType", cardIssueBean.repairType)
                    }
                    ?: run {
                        smscodeDialog
                            .setArguments(bundleOf(
                                "Phone" to cardIssueBean.tel,
                                "ListNo" to cardIssueBean.listNo,
                                "IssueChannel" to cardIssueBean.channel,
                                "VehiclePlate" to cardIssueBean.vehiclePlate,
                                "VehiclePlateColor" to cardIssueBean.vehiclePlateColor,
                                "NextInterface" to cardIssueBean.nextInterface,
                                "RepairType" to cardIssueBean.repairType
                            ))
                    }
                // Shown through the child fragment manager, so the dialog belongs to this fragment
                // rather than the activity.
                smscodeDialog
                    .show(
                        fragment.childFragmentManager,
                        "SmscodeVerifyDialogTAG"
                    )
            }
        }
        result.onFailure { e ->
            when(e){
                is ApiError.ServerCallbackError ->{
                    // Status "1047" is handled like nextInterface 0, so the submit goes ahead
                    // without SMS verification. Any other server status shows the server's own
                    // message.
                    when (e.status){
                        "1047" -> {
                            ObuIssuedFillInfoFragment.switchBussTypeAndSubmit(fragment)
                        }
                        else -> {
                            ToastUtils.showShort(e.message)
                        }
                    }
                }
                else -> ToastUtils.showShort("查询卡签发行失败，请重试。")
            }
        }
    }
}
