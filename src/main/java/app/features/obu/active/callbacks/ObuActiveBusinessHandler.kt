/*
 * Runs one step of the OBU issue and activation flow each time it is invoked. It picks the action
 * from the fragment's arguments and from the issue view model's current step. The outer choice is
 * the BussType argument, 1 or 2, and for 2 the RepairType argument picks one of three sub-flows.
 * Steps 1 and 3 first refresh the tv_obu_id label from the BLE view model and then start a BLE
 * read, while step 5 gathers card and OBU system info from the activity-level BLE view model and
 * passes them to registerCard. All state lives on the fragment: its arguments, its view,
 * issueViewModel.step and both BLE view models.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR

/**
 * Holds only the fragment and reads everything from it on each call, so repeated calls use the
 * latest step and arguments.
 */
class ObuActiveBusinessHandler(private val fragment: ObuIssuedCardObuActiveFragment) : (Unit) -> Unit {
        /**
     * 按发行类型和当前步骤执行发行激活流程
     */
    override fun invoke( unit: Unit) {
        // 从 arguments 获取 BussType（缺少 arguments 时默认为新办卡签, value = 1）
        val repairType = fragment.arguments?.getInt("BussType") ?: 1
        // Null only when arguments is null. Bundle.getInt returns 0 for a missing key, and neither
        // null nor 0 matches a RepairType branch, so BussType 2 then does nothing.
        val cardSelectType = fragment.arguments?.getInt("RepairType")
        // Only 1 and 2 are handled. The ?: 1 default applies only when arguments is null; if
        // arguments exist without a BussType key, getInt gives 0 and the call does nothing.
        when (repairType) {
            1 -> {
                LogUtil.d(fragment.TAG, "发行激活类型：新办卡签")
                // This handler never changes step itself, so each call does exactly one action for
                // the current step. In this branch any step outside 0 to 4 does nothing.
                when (fragment.issueViewModel.step) {
                    // Step 0 starts no BLE read. It logs, shows the fragment's Bluetooth-off hint,
                    // and shows a short toast with the same text as the log.
                    0 -> {
                        LogUtil.i(fragment.TAG, "订单未发货或已完成")
                        fragment.showBluetoothOffHint()
                        ToastUtils.showShort("订单未发货或已完成")
                    }
                    1 -> {
                        // The label is set before readCardNo is called, so it shows the card
                        // number obuBleViewModel holds at this moment. A null cardNo() leaves only
                        // the prefix and the colon.
                        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.let {
                            it.text = StringBuilder()
                                .append(fragment.getString(WebviewR.string.obu_etc_card_no))
                                .append(":")
                                .append(fragment.obuBleViewModel.cardNo() ?: "")
                                .toString()
                        }
                        fragment.obuBleViewModel.readCardNo()
                    }
                    // Step 2 only starts a balance read and changes no view here.
                    2 -> fragment.obuBleViewModel.readBalance()
                    3 -> {
                        // Same pattern as step 1, but it uses the OBU number string, a full-width
                        // colon and obuId(), and a null obuId() gives an empty suffix.
                        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.let {
                            it.text = StringBuilder()
                                .append(fragment.getString(WebviewR.string.obu_num))
                                .append("：")
                                .append(fragment.obuBleViewModel.obuId() ?: "")
                                .toString()
                        }
                        // In this new-issue flow step 3 reads system info; the replace-tag
                        // sub-flow below calls readOwner at the same step.
                        fragment.obuBleViewModel.readSystemInfo()
                    }
                    // Step 4 is the last step handled here; only the BussType 2 sub-flows register
                    // at step 5.
                    4 -> fragment.obuBleViewModel.readCardInfo()
                }
            }
            // The three RepairType sub-flows handle different steps, but all end in the same
            // registerCard call at step 5.
            2 -> {
                LogUtil.d(fragment.TAG, "发行激活类型：补换卡签")
                // cardSelectType is also passed to registerCard as repairType, so the value that
                // chose this branch reaches the view model.
                when(cardSelectType){
                    1->{
                        LogUtil.d(fragment.TAG, "发行激活类型：补换卡签-换卡")
                        // Handles steps 0, 1, 2 and 5 only. Steps 3 and 4 do nothing here, so step
                        // 5 uses whatever cardInfo and obuSystemInfo obuBleViewModelActivity holds
                        // at that point.
                        when (fragment.issueViewModel.step) {
                            0 -> {
                                LogUtil.i(fragment.TAG, "订单未发货或已完成")
                                fragment.showBluetoothOffHint()
                                ToastUtils.showShort("订单未发货或已完成")
                            }
                            1 -> {
                                fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.let {
                                    it.text = StringBuilder()
                                        .append(fragment.getString(WebviewR.string.obu_etc_card_no))
                                        .append(":")
                                        .append(fragment.obuBleViewModel.cardNo() ?: "")
                                        .toString()
                                }
                                fragment.obuBleViewModel.readCardNo()
                            }
                            2 -> {
                                fragment.obuBleViewModel.readBalance()
                            }

                            // Unlike the earlier steps, which use obuBleViewModel, step 5 reads
                            // from obuBleViewModelActivity.
                            5 -> {
                                val cardInfo = fragment.obuBleViewModelActivity.cardInfo
                                val obuSystemInfo = fragment.obuBleViewModelActivity.obuSystemInfo
                                val cardNo = cardInfo.cardNo
                                val cardType = cardInfo.cardType
                                val version = cardInfo.versionNo
                                // Both values are parsed as hexadecimal: "1A" gives 26, and an
                                // empty or non-hex string gives null, which is passed on instead
                                // of throwing. Only protocolType can itself be null, so it alone
                                // needs the safe call.
                                val protocolType = obuSystemInfo.protocolType?.toIntOrNull(16)
                                // The parsed industryDefine is sent to registerCard as
                                // startVersion.
                                val industryDefine = obuSystemInfo.industryDefine.toIntOrNull(16)
                                val issuerIdentification = obuSystemInfo.issuerName
                                val contractSerialNo = obuSystemInfo.contractSerialNo
                                // listNo and issueChannel come straight from the arguments and are
                                // null when absent. requireContext throws if the fragment is no
                                // longer attached.
                                fragment.issueViewModel.registerCard(
                                    context = fragment.requireContext(),
                                    cardType = cardType,
                                    protocolType = protocolType,
                                    startVersion = industryDefine,
                                    cardId = cardNo,
                                    listNo = fragment.arguments?.getString("ListNo"),
                                    issueChannel = fragment.arguments?.getString("IssueChannel"),
                                    applyAccount = "AB123456",
                                    certificate = "AB123456",
                                    repairType = cardSelectType,
                                    issuerIdentification = issuerIdentification,
                                    contractSerialNo = contractSerialNo,
                                    version = version
                                )
                            }
                        }
                    }
                    // Handles steps 0, 3, 4 and 5 only. Steps 1 and 2 do nothing here, so no
                    // card-number or balance read is started in this sub-flow.
                    2->{
                        LogUtil.d(fragment.TAG, "发行激活类型：补换卡签-换签")
                        when (fragment.issueViewModel.step) {
                            0 -> {
                                LogUtil.i(fragment.TAG, "订单未发货或已完成")
                                fragment.showBluetoothOffHint()
                                ToastUtils.showShort("订单未发货或已完成")
                            }
                            3 -> {
                                fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.let {
                                    it.text = StringBuilder()
                                        .append(fragment.getString(WebviewR.string.obu_num))
                                        .append("：")
                                        .append(fragment.obuBleViewModel.obuId() ?: "")
                                        .toString()
                                }
                                // Here step 3 shows the OBU number label and then calls readOwner
                                // instead of readSystemInfo.
                                fragment.obuBleViewModel.readOwner()
                            }
                            4 -> {
                                fragment.obuBleViewModel.readCardInfo()
                            }
                            // The same registration as in RepairType 1, except that repairType is
                            // 2.
                            5 ->{
                                val cardInfo = fragment.obuBleViewModelActivity.cardInfo
                                val obuSystemInfo = fragment.obuBleViewModelActivity.obuSystemInfo
                                val cardNo = cardInfo.cardNo
                                val cardType = cardInfo.cardType
                                val version = cardInfo.versionNo
                                val protocolType = obuSystemInfo.protocolType?.toIntOrNull(16)
                                val industryDefine = obuSystemInfo.industryDefine.toIntOrNull(16)
                                val issuerIdentification = obuSystemInfo.issuerName
                                val contractSerialNo = obuSystemInfo.contractSerialNo
                                fragment.issueViewModel .registerCard(
                                    context = fragment.requireContext(),
                                    cardType = cardType,
                                    protocolType = protocolType,
                                    startVersion = industryDefine,
                                    cardId = cardNo,
                                    listNo = fragment.arguments?.getString("ListNo"),
                                    issueChannel = fragment.arguments?.getString("IssueChannel"),
                                    applyAccount = "AB123456",
                                    certificate = "AB123456",
                                    repairType = cardSelectType,
                                    issuerIdentification = issuerIdentification,
                                    contractSerialNo = contractSerialNo,
                                    version = version
                                )
                            }
                        }
                    }
                    // Handles every step from 0 to 5. It combines the card steps 1 and 2 with the
                    // tag steps 3 and 4, and reads system info at step 3.
                    3->{
                        LogUtil.d(fragment.TAG, "发行激活类型：补换卡签-换卡签")
                        when (fragment.issueViewModel.step) {
                            0 -> {
                                LogUtil.i(fragment.TAG, "订单未发货或已完成")
                                fragment.showBluetoothOffHint()
                                ToastUtils.showShort("订单未发货或已完成")
                            }
                            1 -> {
                                fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.let {
                                    it.text = StringBuilder()
                                        .append(fragment.getString(WebviewR.string.obu_etc_card_no))
                                        .append(":")
                                        .append(fragment.obuBleViewModel.cardNo() ?: "")
                                        .toString()
                                }
                                fragment.obuBleViewModel.readCardNo()
                            }
                            2 -> {
                                fragment.obuBleViewModel.readBalance()
                            }
                            // Same label and read as step 3 of the new-issue flow, not the
                            // readOwner variant.
                            3 -> {
                                fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.let {
                                    it.text = StringBuilder()
                                        .append(fragment.getString(WebviewR.string.obu_num))
                                        .append("：")
                                        .append(fragment.obuBleViewModel.obuId() ?: "")
                                        .toString()
                                }
                                fragment.obuBleViewModel.readSystemInfo()
                            }
                            4 -> {
                                fragment.obuBleViewModel.readCardInfo()
                            }
                            // The same as the earlier step 5 blocks, except that repairType is 3.
                            5 ->{
                                val cardInfo = fragment.obuBleViewModelActivity.cardInfo
                                val obuSystemInfo = fragment.obuBleViewModelActivity.obuSystemInfo
                                val cardNo = cardInfo.cardNo
                                val cardType = cardInfo.cardType
                                val version = cardInfo.versionNo
                                val protocolType = obuSystemInfo.protocolType?.toIntOrNull(16)
                                val industryDefine = obuSystemInfo.industryDefine.toIntOrNull(16)
                                val issuerIdentification = obuSystemInfo.issuerName
                                val contractSerialNo = obuSystemInfo.contractSerialNo
                                fragment.issueViewModel .registerCard(
                                    context = fragment.requireContext(),
                                    cardType = cardType,
                                    protocolType = protocolType,
                                    startVersion = industryDefine,
                                    cardId = cardNo,
                                    listNo = fragment.arguments?.getString("ListNo"),
                                    issueChannel = fragment.arguments?.getString("IssueChannel"),
                                    applyAccount = "AB123456",
                                    certificate = "AB123456",
                                    repairType = cardSelectType,
                                    issuerIdentification = issuerIdentification,
                                    contractSerialNo = contractSerialNo,
                                    version = version
                                )
                            }
                        }
                    }
                }

            }
        }


    }
}
