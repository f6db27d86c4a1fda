/*
 * Shows one after-sale record as a bottom sheet. onCreateDialog supplies a BottomSheetDialog with
 * a transparent theme, and onCreateView inflates the layout, looks up the title and value text
 * views, reads the record from the "Record" argument and fills them. The record is read only in
 * onCreateView, so the arguments must hold it before the sheet is shown. Only business types 5 and
 * 6 fill anything in, and the button dismisses the sheet.
 */
package app.aftersales.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privevia.nmairrecharge.R as AppR

class AfterSaleDetailDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Used as the fragment tag when the item click listener shows this sheet.
         */
        val TAG = AfterSaleDetailDialog::class.java.simpleName
    }

    /**
     * All view fields stay null until onCreateView assigns them, and every later write goes
     * through ?., so an id missing from the layout only skips that write.
     */
    var titleView: AppCompatTextView? = null
    var submitButton: AppCompatTextView? = null

    /**
     * Label views whose text depends on the business type, unlike the value views below, which
     * hold the record's own data.
     */
    var businessTypeTitle: AppCompatTextView? = null
    var recordStatusTitle: AppCompatTextView? = null
    var recordTimeTitle: AppCompatTextView? = null
    var recordCardNoTitle: AppCompatTextView? = null

    var businessTypeView: AppCompatTextView? = null
    var recordStatusView: AppCompatTextView? = null
    var recordTimeView: AppCompatTextView? = null
    var recordCardNoView: AppCompatTextView? = null
    var recordVehiclePlateView: AppCompatTextView? = null
    var recordUserNameView: AppCompatTextView? = null
    var recordCardNumView: AppCompatTextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme comes from the webview feature's resources, while the layout and ids come from
        // the app's resources.
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(AppR.layout.dialog_after_sales_record_detail, container, false)

        titleView = view.findViewById(AppR.id.tv_business_title)
        submitButton = view.findViewById(AppR.id.btn_sumbit)

        businessTypeTitle = view.findViewById(AppR.id.tv_business_type_title)
        recordStatusTitle = view.findViewById(AppR.id.tv_record_status_title)
        recordTimeTitle = view.findViewById(AppR.id.tv_record_time_title)
        recordCardNoTitle = view.findViewById(AppR.id.tv_record_cardno_title)

        businessTypeView = view.findViewById(AppR.id.tv_business_type)
        recordStatusView = view.findViewById(AppR.id.tv_record_status)
        recordTimeView = view.findViewById(AppR.id.tv_record_time)
        recordCardNoView = view.findViewById(AppR.id.tv_record_cardno)
        recordVehiclePlateView = view.findViewById(AppR.id.tv_record_vehicle_plate)
        recordUserNameView = view.findViewById(AppR.id.tv_record_user_name)
        recordCardNumView = view.findViewById(AppR.id.tv_record_card_num)

        // The as? cast gives null when the argument is absent or of another type; then no text is
        // set, but the button still dismisses.
        val record = arguments?.getSerializable("Record") as? AfterSaleRecord
        record?.let {
            /**
             * Types 5 and 6 fill the same values in the same way and differ only in their title
             * and label strings; for example, type 6 uses the tv_un_reportloss strings. Any other
             * type leaves the layout's default texts.
             */
            when (record.businessType) {
                5 -> {
                    titleView?.text = getString(R.string.tv_reportloss)
                    businessTypeTitle?.text = getString(R.string.tv_reportloss_product)
                    recordStatusTitle?.text = getString(R.string.tv_reportloss_state)
                    recordTimeTitle?.text = getString(R.string.tv_reportloss_time)
                    recordCardNoTitle?.text = getString(R.string.obu_etc_card_no)

                    businessTypeView?.text = getString(R.string.business_type_5)
                    recordStatusView?.text = record.statusDesc ?: ""
                    recordTimeView?.text = record.applyTime ?: ""
                    // If formatCardNumber throws, the raw card number is shown instead, or an
                    // empty string when it is null.
                    recordCardNoView?.text = try {
                        StringUtil.formatCardNumber(record.newFaceCardNum)
                    } catch (e: Exception) {
                        record.newFaceCardNum ?: ""
                    }
                    // Plate text and the plate colour's text, joined by a single space; the colour
                    // code is converted by getVehiclePlateColorText.
                    recordVehiclePlateView?.text = "${record.vehiclePlate} ${
                            VehiclePlateColorSelectDialog.getVehiclePlateColorText(
                                record.vehiclePlateColor
                            )
                        }"
                    recordUserNameView?.text = record.userName ?: ""
                    // The ID number goes through the same card-number formatter, with the same
                    // raw-value fallback.
                    recordCardNumView?.text = try {
                        StringUtil.formatCardNumber(record.idNum)
                    } catch (e: Exception) {
                        record.idNum ?: ""
                    }
                }
                6 -> {
                    titleView?.text = getString(R.string.tv_un_reportloss)
                    businessTypeTitle?.text = getString(R.string.tv_un_reportloss_product)
                    recordStatusTitle?.text = getString(R.string.tv_un_reportloss_state)
                    recordTimeTitle?.text = getString(R.string.tv_un_reportloss_time)
                    recordCardNoTitle?.text = getString(R.string.obu_etc_card_no)

                    businessTypeView?.text = getString(R.string.business_type_6)
                    recordStatusView?.text = record.statusDesc ?: ""
                    recordTimeView?.text = record.applyTime ?: ""
                    recordCardNoView?.text = try {
                        StringUtil.formatCardNumber(record.newFaceCardNum)
                    } catch (e: Exception) {
                        record.newFaceCardNum ?: ""
                    }
                    recordVehiclePlateView?.text = "${record.vehiclePlate} ${
                            VehiclePlateColorSelectDialog.getVehiclePlateColorText(
                                record.vehiclePlateColor
                            )
                        }"
                    recordUserNameView?.text = record.userName ?: ""
                    recordCardNumView?.text = try {
                        StringUtil.formatCardNumber(record.idNum)
                    } catch (e: Exception) {
                        record.idNum ?: ""
                    }
                }
                else -> {}
            }
        }

        submitButton?.setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * Only delegates to super; the view fields keep their old references until the next
     * onCreateView reassigns them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
