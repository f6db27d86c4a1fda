/*
 * Shows a read-only detail screen for one invoice order passed in the fragment's arguments,
 * turning its fields into labelled text, and styles the app bar, toolbar, status bar and
 * navigation bar. initView reads the order from the arguments bundle and fills every label.
 * initArguments calls requireView, so it only works once the fragment's view exists.
 */
package com.privevia.invoiceservice.makeinvoice

import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import app.order.labels.InvoiceType
import app.order.labels.PaymentMethod
import app.vehicle.type.VehicleType
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceDetailBinding
import com.privevia.nmairrecharge.R

class MakeInvoiceDetailFragment : BaseArchitectureFragment(R.layout.fragment_make_invoice_detail) {
    val viewBinding: FragmentMakeInvoiceDetailBinding by FragmentViewBindingDelegate(FragmentMakeInvoiceDetailBinding::bind)

    override fun initView() {
        // A missing argument leaves invoiceOrder null; the fee and plate colour then fall back to
        // 0.
        val invoiceOrder = arguments?.getParcelable<InvoiceOrder>(EXTRA_DATA_KEY)
        viewBinding.traid.text = invoiceOrder?.tradeId
        // Plate number, then three spaces, then the colour name looked up from the numeric plate
        // colour.
        viewBinding.platenum.text =
            StringBuilder()
                .append(invoiceOrder?.plateNum).append("   ")
            .append(StringUtil.getVehPlateColorString(invoiceOrder?.plateColor ?: 0))
            .toString()

        viewBinding.vehtype.text = VehicleType.nameOf(invoiceOrder?.vehicleType)
        // Exit and entry stations each show the station name with its time on the next line.
        viewBinding.exstation.text =
            StringBuilder()
                .append(invoiceOrder?.exStationName).append('\n')
                .append(invoiceOrder?.exTime)
                .toString()
        viewBinding.enstation.text =
            StringBuilder()
                .append(invoiceOrder?.enStationName).append('\n')
                .append(invoiceOrder?.enTime)
                .toString()
        // The stored fee is in fen; it is converted to a yuan string and followed by the yuan
        // sign.
        viewBinding.fee.text =
            StringBuilder().append(
                StringUtil.fenIntToYuanStr(invoiceOrder?.fee ?: 0)
            ).append('元').toString()
        viewBinding.payType.text = PaymentMethod.getLabel(invoiceOrder?.payType)
        viewBinding.invoiceType.text = InvoiceType.getLabel(invoiceOrder?.mtcInvoiceType)
    }

    override fun initListeners() {
    }

    override fun initObservers() {

    }

    override fun initLiveData() {
    }

    override fun initArguments() {
        // The app bar id comes from the webview feature's resources; the nullable type and safe
        // call skip styling when the layout has no such view.
        val appBar: AppBarLayout? = requireView().findViewById(com.app.features.webview.R.id.abl_layout)
        appBar?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(
            getString(R.string.make_invoice_no_detail),
            com.app.features.webview.R.color.color_3c93ff
        )
        requireActivity().window.run {
            navigationBarColor = Color.WHITE
        }
    }
    companion object {
        /**
         * Callers must store the InvoiceOrder parcelable under this key, since initView reads it
         * back with the same key.
         */
        val EXTRA_DATA_KEY = "extra_data"
    }
}
