/*
 * Handles the Result of one of three device-issue submissions on ObuIssuedCardObuActiveFragment,
 * chosen by kind: card issue (0), OBU issue (1) and expanded-order device registration (2). On
 * success, kind 0 shows the OBU number or navigates to done depending on the BussType and
 * RepairType arguments. Kind 1 navigates to done, and kind 2 calls issueCard(true). Every failure
 * logs, toasts either the server message or fixed text, then calls resetIssueState followed by
 * issueCard(). Other kinds throw NullPointerException.
 */
package unnamed

import androidx.appcompat.widget.AppCompatTextView
import app.bluetooth.protocol.ApiError
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

/** 设备发行 提交结果 */
class ObuIssueResultLambda(
    private val kind: Int,
    /** ObuIssuedCardObuActiveFragment */
    private val fragment: ObuIssuedCardObuActiveFragment,
) : (Result<String?>) -> Unit {
    
    /**
     * ObuIssuedCardObuActiveFragment 提交卡发行结果
     * ObuIssuedCardObuActiveFragment 提交Obu发行结果
     * ObuIssuedCardObuActiveFragment 拓展订单设备登记结果
     */
    override fun invoke(it: Result<String?>) {
        when(kind) {
            0 -> {
                if(it.isSuccess) {
                    LogUtil.i(fragment.TAG, "提交卡发行成功")
                    // The default 1 applies only when arguments is null. A bundle lacking the key
                    // gives 0 from getInt, which matches no branch, so success then updates
                    // nothing.
                    val bussType = fragment.arguments?.getInt("BussType") ?: 1
                    // Stays nullable: null without arguments, 0 when the key is absent. Neither
                    // case matches a branch below.
                    val repairType = fragment.arguments?.getInt("RepairType")
                    when(bussType) {
                        1 -> {
                            val tvObuId = fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_obu_id)
                            // The label is the obu_num string, a full-width colon and the OBU ID,
                            // or just the prefix when getObuId returns null.
                            tvObuId?.text = fragment.getString(com.app.features.webview.R.string.obu_num) + "：" + (fragment.obuBleViewModel2.getObuId() ?: "")
                            fragment.obuBleViewModel2.markObuIdShown()
                        }
                        2 -> {
                            when (repairType) {
                                1 -> {
                                    ObuIssuedCardObuActiveFragment.navigateToDone(fragment)
                                }
                                2 -> {
                                }
                                3 -> {
                                    val tvObuId = fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_obu_id)
                                    tvObuId?.text = fragment.getString(com.app.features.webview.R.string.obu_num) + "：" + (fragment.obuBleViewModel2.getObuId() ?: "")
                                    fragment.obuBleViewModel2.markObuIdShown()
                                }
                            }
                        }
                    }
                }
                // A Result is either a success or holds an exception, so at most one of the two
                // blocks runs.
                it.exceptionOrNull()?.run {
                    LogUtil.i(fragment.TAG, "提交卡发行失败 throwable = $this")
                    if (this is ApiError.ServerCallbackError) {
                        ToastUtils.showShort(this.errorMessage)
                    } else {
                        ToastUtils.showShort("卡发行提交失败")
                    }
                    // The issue state is reset before the no-argument issueCard() runs again, and
                    // every failure branch keeps this order.
                    fragment.resetIssueState()
                    fragment.issueCard()
                }
            }
            1 -> {
                if(it.isSuccess) {
                    LogUtil.i(fragment.TAG, "提交Obu发行成功")
                    ObuIssuedCardObuActiveFragment.navigateToDone(fragment)
                }
                it.exceptionOrNull()?.run {
                    LogUtil.i(fragment.TAG, "提交Obu发行失败 throwable = $this")
                    if (this is ApiError.ServerCallbackError) {
                        ToastUtils.showShort(this.errorMessage)
                    } else {
                        ToastUtils.showShort("OBU发行提交失败")
                    }
                    fragment.resetIssueState()
                    fragment.issueCard()
                }
            }
            2 -> {
                if(it.isSuccess) {
                    // Only a successful registration passes true to issueCard.
                    fragment.issueCard(true)
                }
                // apply works like run here, since the block's return value is unused.
                it.exceptionOrNull()?.apply {
                    LogUtil.i(fragment.TAG, "拓展订单设备登记 throwable = $this")
                    if (this is ApiError.ServerCallbackError) {
                        ToastUtils.showShort(this.errorMessage)
                    } else {
                        ToastUtils.showShort("拓展订单设备登记失败")
                    }
                    fragment.resetIssueState()
                    fragment.issueCard()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
