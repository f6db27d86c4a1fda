/*
 * Reads a RefundInfoBean from the "RefundInfo" argument and fills the detail layout's text views
 * with its fields. Numeric and string codes become localized labels, and amounts are divided by
 * 100 and formatted to two decimals. onCreateView only inflates the layout, and all binding
 * happens in onViewCreated once the view exists, so requireView() succeeds there. If the argument
 * is missing or is not a RefundInfoBean, nothing is bound and the views keep their layout
 * defaults.
 */
package com.app.features.refund.query

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.ui.HintFragment
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.library.remote.data.model.bean.RefundInfoBean
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR
import java.util.Locale

class RefundQueryDetailFragment : HintFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast turns a missing or mismatched argument into null instead of throwing, and
        // the run block below is then skipped.
        val resultBean = arguments?.getSerializable("RefundInfo") as? RefundInfoBean
        resultBean?.run {
            // Example: a refundFee of 1234 becomes 12.34 and displays as "12.34". The fixed locale
            // keeps the decimal separator a point whatever the device locale is.
            val money = String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", refundFee / 100f)
            requireView().findViewById<TextView>(R.id.tv_refund_money)?.text = money
            // Only statuses 0 to 3 have labels, and any other value clears the text.
            requireView().findViewById<TextView>(R.id.tv_refund_record_state)?.text = when (refundStatus) {
                0 -> requireContext().getString(WebviewR.string.wait_refund)
                1 -> context?.getString(WebviewR.string.refund_success)
                2 -> context?.getString(WebviewR.string.refund_fail)
                3 -> context?.getString(WebviewR.string.refunding)
                else -> ""
            }
            // The color is chosen separately from the label. Statuses 2 and 3 share one color, and
            // 0 or any unknown status gets the default color.
            val refundStateColor = when (refundStatus) {
                1 -> {
                    ContextCompat.getColor(requireContext(), WebviewR.color.color_06AF5A)
                }
                2 -> {
                    ContextCompat.getColor(requireContext(), WebviewR.color.color_ff4901)
                }
                3 -> {
                    ContextCompat.getColor(requireContext(), WebviewR.color.color_ff4901)
                }
                else -> {
                    ContextCompat.getColor(requireContext(), WebviewR.color.color_333333)
                }
            }
            requireView().findViewById<TextView>(R.id.tv_refund_record_state)?.setTextColor(refundStateColor)

            // Any serviceType outside 1 to 5 falls back to the same label as 1, so this view is
            // never left empty.
            requireView().findViewById<TextView>(R.id.tv_service_type)?.text = when (serviceType) {
                1 -> context?.getString(WebviewR.string.high_speed_consumption)
                2 -> context?.getString(WebviewR.string.car_park_consumption)
                3 -> context?.getString(WebviewR.string.gas_consumption)
                4 -> context?.getString(WebviewR.string.service_area_consumption)
                5 -> context?.getString(WebviewR.string.municipal_services_consumption)
                else -> context?.getString(WebviewR.string.high_speed_consumption)
            }

            // Codes are matched as exact two-character strings, so "1" without the leading zero
            // does not match "01" and shows empty.
            requireView().findViewById<TextView>(R.id.tv_refund_payway)?.text = when (refundPayWay) {
                "01" -> getString(WebviewR.string.refund_payway_1)
                "04" -> getString(WebviewR.string.refund_payway_2)
                "05" -> getString(WebviewR.string.refund_payway_3)
                "06" -> getString(WebviewR.string.refund_payway_4)
                "07" -> getString(WebviewR.string.refund_payway_5)
                "08" -> getString(WebviewR.string.refund_payway_6)
                "09" -> getString(WebviewR.string.refund_payway_7)
                "10" -> getString(WebviewR.string.refund_payway_8)
                else -> ""
            }

            // Null text fields become "" so the views show nothing rather than the text "null".
            requireView().findViewById<TextView>(R.id.tv_refund_id)?.text = refundId ?: ""
            requireView().findViewById<TextView>(R.id.tv_refund_time)?.text = refundTime ?: ""
            requireView().findViewById<TextView>(R.id.tv_phone)?.text = phone ?: ""
            requireView().findViewById<TextView>(R.id.tv_refund_etc_cardno)?.text = cardId ?: ""
            requireView().findViewById<TextView>(R.id.tv_refund_etc_obuno)?.text = obuId ?: ""

            val plateNum = plateNum
            // The plate color code is converted to display text by the dialog's helper, then shown
            // after the plate number, separated by a space.
            val plateColor =
                VehiclePlateColorSelectDialog.getVehiclePlateColorText(plateColor)
            requireView().findViewById<TextView>(R.id.tv_refund_plate_num)?.text =
                "$plateNum $plateColor"

            // Vehicle type codes are recognized only in the groups 1 to 4, 11 to 15 and 21 to 24.
            // Any other value leaves the type empty.
            val plateType = when (vehicleType) {
                1 -> context?.getString(WebviewR.string.vehicle_type_1)
                2 -> context?.getString(WebviewR.string.vehicle_type_2)
                3 -> context?.getString(WebviewR.string.vehicle_type_3)
                4 -> context?.getString(WebviewR.string.vehicle_type_4)
                11 -> context?.getString(WebviewR.string.vehicle_type_11)
                12 -> context?.getString(WebviewR.string.vehicle_type_12)
                13 -> context?.getString(WebviewR.string.vehicle_type_13)
                14 -> context?.getString(WebviewR.string.vehicle_type_14)
                15 -> context?.getString(WebviewR.string.vehicle_type_15)
                21 -> context?.getString(WebviewR.string.vehicle_type_21)
                22 -> context?.getString(WebviewR.string.vehicle_type_22)
                23 -> context?.getString(WebviewR.string.vehicle_type_23)
                24 -> context?.getString(WebviewR.string.vehicle_type_24)
                else -> ""
            }
            requireView().findViewById<TextView>(R.id.tv_refund_plate_type)?.text = plateType

            requireView().findViewById<TextView>(R.id.tv_refund_enstation_name)?.text =
                enStationName ?: ""
            requireView().findViewById<TextView>(R.id.tv_refund_entime)?.text = enTime ?: ""
            requireView().findViewById<TextView>(R.id.tv_refund_exstation_name)?.text =
                exStationName ?: ""
            requireView().findViewById<TextView>(R.id.tv_refund_extime)?.text = exTime ?: ""

            // Uses the same division as the refund amount: an originalFee of 500 shows as "5.00元".
            // The catch supplies "0.00" if formatting throws.
            val transactionMoney = try {
                String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", originalFee / 100f)
            } catch (e: Exception) {
                "0.00"
            }
            requireView().findViewById<TextView>(R.id.tv_refund_transaction_money)?.text = "${transactionMoney}元"
            requireView().findViewById<TextView>(R.id.tv_refund_transaction_id)?.text = transactionId ?: ""

            // Only "01" and "02" are recognized here and for the province type below. Other values
            // clear the text.
            requireView().findViewById<TextView>(R.id.tv_refund_trade_type)?.text = when (tradeType) {
                "01" -> context?.getString(WebviewR.string.trade_type_01)
                "02" -> context?.getString(WebviewR.string.trade_type_02)
                else -> ""
            }

            requireView().findViewById<TextView>(R.id.tv_refund_province_type)?.text = when (provinceType) {
                "01" -> context?.getString(WebviewR.string.province_type_01)
                "02" -> context?.getString(WebviewR.string.province_type_02)
                else -> ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(
            R.layout.fragment_refund_query_detail, container,
            false
        )

        return rootView
    }

    /**
     * There is nothing to release here, since views are looked up on demand in onViewCreated
     * rather than held in fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
