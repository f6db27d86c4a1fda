/*
 * Handles the result of reading vehicle info during a card/OBU renewal. On success it closes the
 * loading state and compares the OBU's plate and colour with the card data cached in the BLE view
 * model. It then checks that both expiry dates parsed and that at least one is before the
 * fragment's expiry date. Each failed check shows a hint dialog followed by the Bluetooth-off
 * hint. A failure result shows its exception message the same way.
 */
package app.etc.aftersales.obu

import app.hintdialog.HintDialogs
import com.app.features.etc.after.sales.CardObuRenewalReadInfoFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.DateUtil
import com.privevia.log.LogUtil
import java.util.Date

class ObuRenewalResultHandler(
    private val fragment: CardObuRenewalReadInfoFragment
) : (Result<VehilceInfo>) -> Unit {
    override fun invoke(result: Result<VehilceInfo>) {
        if (result.isSuccess) {
            val vehilceInfo = result.getOrThrow()
            fragment.dismissLoading()
            val pairEvent =
                fragment.obuBleViewModel.cardEventData.value
            // The cached card event is read without replacing it. A missing event leaves cardInfo
            // and obuInfo null, which then fails the card plate check below.
            val content = pairEvent?.peekContent()
            val cardInfo = content?.cardInfo
            val obuInfo = content?.obuSystemInfo
            val vehicleLicensePlate = vehilceInfo.plateNumber
            val licensePlateColor = vehilceInfo.plateColor
            val cardVehicleLicensePlate = cardInfo?.baseVehPlate
            val carBaseVehPlateColor = cardInfo?.baseVehPlateColor
            /** 卡片有效期  */
            val cardExpiryDate: Date? = try {
                // Null or unparseable dates become null instead of throwing, so the date checks
                // below can report them.
                DateUtil.strToDate(cardInfo?.endTime, DateUtil.DATE_FORMAT_DAY_NUMBER)
            } catch (e: Throwable) {
                null
            }
            /** 货车合同过期  */
            val truckExpiryDate: Date? = try {
                DateUtil.strToDate(obuInfo?.contractEndDate, DateUtil.DATE_FORMAT_DAY_NUMBER)
            } catch (e: Throwable) {
                null
            }
            /** 卡片是否过期  */
            val isCardExpiry = cardExpiryDate != null && cardExpiryDate < fragment.expiryDate
            /** obu是否过期  */
            val isTruckExpiry = truckExpiryDate != null && truckExpiryDate < fragment.expiryDate
            // Checks run in order and stop at the first failure: OBU plate, card plate, plate and
            // colour match, then dates.
            if (vehicleLicensePlate.isNullOrBlank()){
                HintDialogs.showMessage(fragment, "该Obu未发行")
                fragment.showBluetoothOffHint()

            }else if (cardVehicleLicensePlate.isNullOrBlank()){
                HintDialogs.showMessage(fragment, "该ETC卡片未发行")
                fragment.showBluetoothOffHint()
                //卡与车辆信息校验
            }else if (vehicleLicensePlate != cardVehicleLicensePlate
                || licensePlateColor != carBaseVehPlateColor){
                // The log records both plates and colours so a mismatch can be traced without the
                // dialog text.
                LogUtil.i("卡签车辆信息校验不通过 。卡车辆信息 = $cardVehicleLicensePlate $carBaseVehPlateColor 。OBU车辆信息 = $vehicleLicensePlate $licensePlateColor")
                HintDialogs.showMessage(
                    fragment,
                    fragment.getString(R.string.card_obu_mismatching)
                )
                fragment.showBluetoothOffHint()
                //卡过期判断
            } else {
                // Null dates are tested first. isCardExpiry and isTruckExpiry are false for a null
                // date, so without these checks a missing date would look like a valid future one.
                when {
                    truckExpiryDate == null -> {
                        HintDialogs.showMessage(fragment, "OBU合同过期日期为null")
                        fragment.showBluetoothOffHint()
                    }
                    cardExpiryDate == null -> {
                        HintDialogs.showMessage(fragment, "卡到期时间为null")
                        fragment.showBluetoothOffHint()
                    }
                    // Neither the card nor the OBU contract is before the expiry date
                    (!isCardExpiry && !isTruckExpiry) -> {
                        HintDialogs.showMessage(
                            fragment,
                            fragment.getString(R.string.renewal_fail_errordate)
                        )
                        fragment.showBluetoothOffHint()
                    }
                    else -> {
                        // Reached only when at least one date is before fragment.expiryDate. This
                        // branch only logs and shows no dialog or hint.
                        LogUtil.e("其他")
                    }
                }
            }
        }
        // This is checked separately from isSuccess, so for a failed result only this block runs.
        // A null message shows empty dialog text.
        result.exceptionOrNull()?.let {
            fragment.dismissLoading()
            HintDialogs.showMessage(fragment, it.message ?: "")
            fragment.showBluetoothOffHint()
        }
    }
}
