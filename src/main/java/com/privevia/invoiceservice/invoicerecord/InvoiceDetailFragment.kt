/*
 * Shows one invoice order in detail and lets the user act on it. The order passed in the arguments
 * under extraDataKey is bound to the views straight away in initView. Then, each time the view
 * lifecycle starts, the view model reloads the order by its tradeId, and a successful result is
 * bound again through bindOrder. Buttons open dialogs for calling, e-mailing and reapplying, and a
 * successful send triggers another reload. invoiceOrder holds the order that was bound last, while
 * getInvoiceOrder always reads the original argument.
 */
package com.privevia.invoiceservice.invoicerecord

import app.invoice.ui.InvoiceDetailNavHost
import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.showHintOne
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.labels.InvoiceStatus
import app.order.labels.InvoiceType
import app.order.labels.PaymentMethod
import app.vehicle.type.VehicleType
import app.invoice.adapter.InvoiceAdapter
import app.invoice.ui.CallPhoneAction
import app.invoice.ui.EmailConfirmBinder
import app.invoice.ui.NavigateToSubmitAction
import app.invoice.ui.NoOpUnitAction
import app.invoice.ui.NoOpUnitAction2
import app.invoice.viewmodel.InvoiceViewModel
import com.kongzue.dialog.v3.CustomDialog
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.app.features.webview.R as WebviewR
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import app.invoice.databinding.FragmentInvoiceDetailBinding
import com.privevia.nmairrecharge.R

class InvoiceDetailFragment : BaseArchitectureFragment(R.layout.fragment_invoice_detail), InvoiceDetailNavHost {


    /** Dialog binders of the e-mail dialog get this screen in one of these holders. */
    class EmailDialogOpener(val fragment: InvoiceDetailFragment)

    /**
     * Satisfies InvoiceDetailNavHost by returning this same instance.
     */
    override val fragment: InvoiceDetailFragment get() = this


    /**
     * Null until bindOrder first runs. After a reload it can differ from the argument order, which
     * getInvoiceOrder keeps returning.
     */
    var invoiceOrder: InvoiceOrder? = null

    companion object {
        /**
         * Returns a Bundle for navigation, not a fragment. The order must be Parcelable because
         * getInvoiceOrder reads it back with getParcelable under the same key.
         */
        fun newInstance(data: InvoiceOrder) = bundleOf(extraDataKey to data)

        const val extraDataKey = "extra_data"
    }

    /**
     * Assigned in initView. While it is still null, bindOrder skips the list update instead of
     * failing.
     */
    var adapter: InvoiceAdapter? = null

    val viewModel: InvoiceViewModel by viewModels()
    val viewBinding: FragmentInvoiceDetailBinding by FragmentViewBindingDelegate(FragmentInvoiceDetailBinding::bind)

    /**
     * Only styles the toolbar, status bar and navigation bar. It calls requireView, so it must run
     * after the view exists.
     */
    override fun initArguments() {
        requireView().findViewById<AppBarLayout>(WebviewR.id.abl_layout)
            ?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(
            getString(R.string.make_invoice_detail),
            WebviewR.color.color_3c93ff
        )
        requireActivity().window.navigationBarColor = Color.WHITE
    }

    override fun initView() {
        viewBinding.detaillist.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.detaillist.adapter = InvoiceAdapter().also { adapter = it }
        // Despite the event's name, an item event opens the PDF preview. The e-mail comes from the
        // last bound order, but applyId comes from the argument order.
        adapter?.deleteClickEvents?.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(
                R.id.action_invoiceDetailFragment_to_invoicePdfFragment,
                InvoiceInfoPdfPreviewFragment.createArguments(
                    fileName = it.picUrl,
                    email = invoiceOrder?.email,
                    traid = getInvoiceOrder()?.applyId,
                    url = it.invoiceUrl
                )
            )
        })
        // Binding the argument order first keeps the screen filled while the reload is pending.
        bindOrder(getInvoiceOrder())

        // onStart fires again whenever the view restarts, for example on return from the PDF
        // screen. Each restart reloads the order, and a null tradeId is passed through unchanged.
        this.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                viewModel.loadTradeInvoice(
                    requireContext(),
                    getInvoiceOrder()?.tradeId
                )
            }
        })
    }

    override fun initObservers() {
        // 按钮点击事件
        viewBinding.tvPhone.setSafeOnClickListener(lifecycleScope) {
            // The first action given is a no-op and the second is CallPhoneAction.
            showHintOne(
                "确定拨打客服热线?",
                NoOpUnitAction, CallPhoneAction(this@InvoiceDetailFragment),
            )
        }
        viewBinding.sendEmail.setSafeOnClickListener(lifecycleScope) {
            // The cast throws ClassCastException if this fragment is hosted by any activity other
            // than InvoiceServiceActivity. The dialog is also made non-cancelable.
            CustomDialog.show(
                requireActivity() as InvoiceServiceActivity,
                R.layout.dialog_invoice_email,
                EmailConfirmBinder(EmailDialogOpener(this@InvoiceDetailFragment))
            ).setCancelable(false)
        }
        viewBinding.reapply.setSafeOnClickListener(lifecycleScope) {
            showHintOne(
                "只能申请重开一次，若发票已做用途确认需联系购票方财务人员确认《红字发票信息确认单》。该订单重开后原发票将作废，无法进行报销",
                NoOpUnitAction2,
                NavigateToSubmitAction(this@InvoiceDetailFragment)
            )
        }
    }

    override fun initListeners() {
        // EventObserver delivers each e-mail message to a short toast.
        viewModel.emailEventLive.observe(viewLifecycleOwner, EventObserver(ToastUtils::showShort))
    }

    override fun initLiveData() {
        // Only success is handled, so after a failed load the screen keeps its previous binding.
        viewModel.invoiceResultLive.observe(viewLifecycleOwner, EventObserver<Result<InvoiceOrder>> {
            it.onSuccess { order ->
                bindOrder(invoiceOrder = order)
            }
        })
        // Reloading after a successful send lets flags such as canReSendEmail and canChangeTitle
        // reflect the new server state.
        viewModel.sendResultLive.observe(viewLifecycleOwner, EventObserver<Result<String>> {
            it.onSuccess {
                viewModel.loadTradeInvoice(
                    requireContext(),
                    getInvoiceOrder()?.tradeId
                )
            }
        })
    }

    /**
     * The JvmName is needed because the invoiceOrder property's getter already has the JVM
     * signature getInvoiceOrder().
     */
    @JvmName("getArgumentInvoiceOrder") fun getInvoiceOrder(): InvoiceOrder? {
        return this.arguments?.getParcelable<InvoiceOrder>(extraDataKey)
    }

    /**
     * Accepts null, stores the order, and rewrites every field and visibility, so calling it again
     * fully replaces the previous state.
     */
    fun bindOrder(invoiceOrder: InvoiceOrder?) {
        this.invoiceOrder = invoiceOrder
        viewBinding.platenum.text =
            "${invoiceOrder?.plateNum}  ${StringUtil.getVehPlateColorString(invoiceOrder?.plateColor ?: 0)}"
        viewBinding.vehtype.text = VehicleType.nameOf(invoiceOrder?.vehicleType)
        viewBinding.exstation.text = "${invoiceOrder?.exStationName}\n${invoiceOrder?.exTime}"
        viewBinding.enstation.text = "${invoiceOrder?.enStationName}\n${invoiceOrder?.enTime}"
        // The fee is stored in fen and converted to yuan before 元 is appended. A null fee counts
        // as 0.
        viewBinding.fee.text = "${StringUtil.fenIntToYuanStr(invoiceOrder?.fee ?: 0)}元"
        viewBinding.payType.text = PaymentMethod.getLabel(invoiceOrder?.payType)
        viewBinding.payOrderno.text = invoiceOrder?.orderNum

        viewBinding.name.text = invoiceOrder?.name
        // The title row appears only when mtcInvoiceType equals 1. Null or any other value hides
        // it.
        if (invoiceOrder?.mtcInvoiceType == 1) {
            viewBinding.llTitleName.visibility = View.VISIBLE
        } else {
            viewBinding.llTitleName.visibility = View.GONE
        }
        // TextUtils.isEmpty is true for both null and "". A missing tax number therefore hides all
        // five company rows together, while their texts are still set below.
        if (TextUtils.isEmpty(invoiceOrder?.taxNum)) {
            viewBinding.llTaxnum.visibility = View.GONE
            viewBinding.llAddress.visibility = View.GONE
            viewBinding.llTel.visibility = View.GONE
            viewBinding.llBank.visibility = View.GONE
            viewBinding.llBankNo.visibility = View.GONE
        } else {
            viewBinding.llTaxnum.visibility = View.VISIBLE
            viewBinding.llAddress.visibility = View.VISIBLE
            viewBinding.llTel.visibility = View.VISIBLE
            viewBinding.llBank.visibility = View.VISIBLE
            viewBinding.llBankNo.visibility = View.VISIBLE
        }
        viewBinding.taxnum.text = invoiceOrder?.taxNum
        viewBinding.address.text = invoiceOrder?.address
        viewBinding.tel.text = invoiceOrder?.tel
        viewBinding.bank.text = invoiceOrder?.bank
        viewBinding.bankNo.text = invoiceOrder?.bankAccount
        viewBinding.email.text = invoiceOrder?.email
        viewBinding.invoiceType.text = InvoiceType.getLabel(invoiceOrder?.mtcInvoiceType)
        viewBinding.invoiceStatus.text = InvoiceStatus.nameInStatuses(invoiceOrder?.status)
        viewBinding.applyTime.text = invoiceOrder?.applyTime

        // 设置各按钮特性
        // 重发按钮：根据canReSendEmail控制显示
        viewBinding.sendEmail.visibility =
            if (invoiceOrder?.canReSendEmail == true) View.VISIBLE else View.GONE

        // 重开按钮：根据canChangeTitle控制显示
        viewBinding.reapply.visibility =
            if (invoiceOrder?.canChangeTitle == true) View.VISIBLE else View.GONE

        // 刷新RecyclerView
        adapter?.submitList(invoiceOrder?.invoiceList)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
