/*
 * Shows one merged invoice application: vehicle, trip, fee, payment, buyer tax details and the
 * invoices it contains. The InvoiceOrder passed in the arguments under EXTRA_DATA_KEY is painted
 * first. Each time the view starts, the view model reloads the application by that order's
 * applyId, and showInvoiceOrder repaints every field from the result. A successful e-mail resend
 * also triggers a reload. Click handlers open the PDF preview, the trip list, a customer-service
 * call prompt, the e-mail dialog and a re-apply warning.
 */
package com.privevia.invoiceservice.invoicerecord

import app.invoice.ui.MergeInvoiceDetailNavHost
import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.showHintOne
import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialog.v3.CustomDialog
import app.invoice.adapter.InvoiceAdapter
import app.invoice.ui.CallServicePhoneAction
import app.invoice.ui.DefaultEmptyAction
import app.invoice.ui.EmailDialogBinder
import app.invoice.ui.NavigateToSubmitAction2
import app.invoice.ui.NoopAction
import app.invoice.viewmodel.InvoiceViewModel
import app.order.labels.InvoiceStatus
import app.order.labels.InvoiceType
import app.order.labels.PaymentMethod
import app.vehicle.type.VehicleType
import app.text.span.setSpanText
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.remote.data.model.bean.Invoice
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import app.invoice.databinding.FragmentMergeInvoiceDetailBinding
import com.privevia.nmairrecharge.R
import unnamed.TextStyleColorSetter

/**
 * 合并发票详情
 */
class MergeInvoiceDetailFragment : BaseArchitectureFragment(R.layout.fragment_merge_invoice_detail), MergeInvoiceDetailNavHost {

    /**
     * Hands this screen itself to the MergeInvoiceDetailNavHost members, such as the hint actions
     * built below.
     */
    override val fragment: MergeInvoiceDetailFragment get() = this

    /** Dialog binders of the e-mail dialog get this screen in one of these holders. */
    class EmailDialogLauncher(val fragment: MergeInvoiceDetailFragment)


    /**
     * Fragment-scoped view model that loads the application and resends e-mail; its LiveData
     * results are observed in initLiveData and initListeners.
     */
    val viewModel by viewModels<InvoiceViewModel>()

    private val viewBinding by FragmentViewBindingDelegate(FragmentMergeInvoiceDetailBinding::bind)

    /**
     * Stays null until initView creates the adapter, so the adapter calls in showInvoiceOrder do
     * nothing before that.
     */
    private var detailAdapter: InvoiceAdapter? = null

    /**
     * The order last passed to showInvoiceOrder, which can differ from the arguments order after a
     * reload; the trip-count click and the PDF preview's e-mail read this one.
     */
    var invoiceOrder: InvoiceOrder? = null

    /**
     * Makes the app bar transparent, sets a full-screen toolbar with the detail title, and turns
     * the navigation bar white.
     */
    override fun initArguments() {
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(getString(R.string.make_invoice_detail),
            com.app.features.webview.R.color.color_3c93ff
        )
        requireActivity().window.navigationBarColor = Color.WHITE
    }

    override fun initView() {
        // Set first from the arguments order; showInvoiceOrder updates these buttons on every
        // reload.
        viewBinding.sendEmail.isVisible = getInvoiceOrder()?.canReSendEmail == true
        viewBinding.reapply.isVisible = getInvoiceOrder()?.canChangeTitle == true

        // The adapter must exist before showInvoiceOrder runs below, or that first call's
        // submitList is skipped.
        viewBinding.detaillist.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceAdapter().also { detailAdapter = it }
        }
        // Each event carries one Invoice and opens its PDF preview with the invoice's picture and
        // file URLs, the shown order's e-mail and the arguments order's applyId.
        detailAdapter?.deleteClickEvents?.observe(viewLifecycleOwner, EventObserver { item: Invoice ->
            findNavController().navigate(
                R.id.action_invoiceDetailFragment_to_invoicePdfFragment,
                InvoiceInfoPdfPreviewFragment.createArguments(item.picUrl, invoiceOrder?.email, getInvoiceOrder()?.applyId, item.invoiceUrl)
            )
        })
        // Paints the arguments order at once, so the screen has content before the network reload
        // returns.
        showInvoiceOrder(getInvoiceOrder())

        // onStart fires on the first start and again each time the screen comes back to the
        // foreground, for example after returning from re-apply, so the detail is reloaded every
        // time.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // 每次界面可见时重新加载发票申请详情
            override fun onStart(owner: LifecycleOwner) {
                viewModel.loadInvoiceByApply(requireContext(), getInvoiceOrder()?.applyId)
            }
        })
    }

    override fun initLiveData() {
        // Only a success repaints the screen; a failed load leaves the current content in place.
        viewModel.invoiceResultLive.observe(viewLifecycleOwner, EventObserver<Result<InvoiceOrder>> { result ->
            result.onSuccess { showInvoiceOrder(it) }
        })
        viewModel.sendResultLive.observe(viewLifecycleOwner, EventObserver<Result<String>> { result ->
            result.onSuccess {
                // Reloading after a resend refreshes flags such as canReSendEmail on the new data.
                viewModel.loadInvoiceByApply(requireContext(), getInvoiceOrder()?.applyId)
            }
        })
    }

    override fun initListeners() {
        viewModel.emailEventLive.observe(viewLifecycleOwner, EventObserver {
            ToastUtils.showShort(it)
        })
    }

    override fun initObservers() {
        viewBinding.traCount.setSafeOnClickListener(lifecycleScope) {
            // Does nothing until an order has been shown; otherwise passes the whole order to the
            // trip-detail screen.
            invoiceOrder?.let {
                findNavController().navigate(
                    R.id.action_invoiceDetailFragment_to_tripDeatailFragment, InvoiceDetailFragment.newInstance(
                        it
                    )
                )
            }
        }

        viewBinding.tvPhone.setSafeOnClickListener(lifecycleScope) {
            // Confirmation prompt: cancelling does nothing, and confirming runs
            // CallServicePhoneAction.
            showHintOne("确定拨打客服热线?", NoopAction, CallServicePhoneAction(this))
        }

        viewBinding.sendEmail.setSafeOnClickListener(lifecycleScope) {
            // The cast requires the host activity to be an InvoiceServiceActivity. The dialog
            // binder receives this screen wrapped in an EmailDialogLauncher.
            val customDialog = CustomDialog
                .show(
                    requireActivity() as InvoiceServiceActivity,
                    R.layout.dialog_invoice_email,
                    EmailDialogBinder(EmailDialogLauncher(this))
                )
            // Not cancelable, so only the dialog's own controls close it.
            customDialog.setCancelable(false)
        }

        viewBinding.reapply.setSafeOnClickListener(lifecycleScope) {
            // Warns that a reissue is allowed only once and voids the original invoice; only
            // confirming runs NavigateToSubmitAction2.
            showHintOne("只能申请重开一次，若发票已做用途确认需联系购票方财务人员确认《红字发票信息确认单》。该订单重开后原发票将作废，无法进行报销",
                DefaultEmptyAction,
                NavigateToSubmitAction2(this)
            )
        }
    }

    /**
     * Reads the order passed in the arguments, not the one last loaded. The buttons' first
     * visibility and every reload's applyId come from this value.
     */
    @JvmName("getArgumentInvoiceOrder") fun getInvoiceOrder(): InvoiceOrder? = arguments?.getParcelable(EXTRA_DATA_KEY)

    /**
     * Stores the order in invoiceOrder and writes every field from it. This runs with the
     * arguments order and again after each successful load.
     */
    private fun showInvoiceOrder(invoiceOrder: InvoiceOrder?) {
        this.invoiceOrder = invoiceOrder
        val viewBinding = viewBinding
        viewBinding.platenum.text = StringBuilder().append(invoiceOrder?.plateNum)
            .append("  ")
            .append(StringUtil.getVehPlateColorString(invoiceOrder?.plateColor ?: 0)).toString()
        viewBinding.vehtype.text = VehicleType.nameOf(invoiceOrder?.vehicleType)
        viewBinding.exstation.text = StringBuilder().append(invoiceOrder?.exStationName).append('\n')
            .append(invoiceOrder?.exTime).toString()
        viewBinding.enstation.text = StringBuilder().append(invoiceOrder?.enStationName).append('\n')
            .append(invoiceOrder?.enTime).toString()
        viewBinding.fee.text =
            StringBuilder().append(StringUtil.fenIntToYuanStr(invoiceOrder?.fee ?: 0)).append('元').toString()
        viewBinding.payType.text = PaymentMethod.getLabel(invoiceOrder?.payType)
        viewBinding.payOrderno.text = invoiceOrder?.orderNum
        viewBinding.name.text = invoiceOrder?.name
        // The title row is shown only when mtcInvoiceType is 1.
        viewBinding.llTitleName.isVisible = invoiceOrder?.mtcInvoiceType == 1
        // These two lines override the visibility initView set from the arguments, so the buttons
        // follow the latest load.
        viewBinding.sendEmail.isVisible = invoiceOrder?.canReSendEmail == true
        viewBinding.reapply.isVisible = invoiceOrder?.canChangeTitle == true

        // A null or empty tax number hides all five buyer rows together; their texts are still
        // assigned below.
        if (TextUtils.isEmpty(invoiceOrder?.taxNum)) {
            // 纳税人识别号为空时，隐藏税号、地址、电话、开户行、账号信息。
            viewBinding.llTaxnum.isGone = true
            viewBinding.llAddress.isGone = true
            viewBinding.llTel.isGone = true
            viewBinding.llBank.isGone = true
            viewBinding.llBankNo.isGone = true
        } else {
            viewBinding.llTaxnum.isVisible = true
            viewBinding.llAddress.isVisible = true
            viewBinding.llTel.isVisible = true
            viewBinding.llBank.isVisible = true
            viewBinding.llBankNo.isVisible = true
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

        // Replaces the invoice list; notifyDataSetChanged then forces every row to redraw.
        detailAdapter?.submitList(invoiceOrder?.invoiceList)
        detailAdapter?.notifyDataSetChanged()
        // Builds the text 共N张发票，含M个行程, with both counts in red styles; a missing count becomes an
        // empty string.
        viewBinding.traCount.setSpanText {
            append("共", TextStyleColorSetter.DARK_TEXT)
            append(invoiceOrder?.invoiceCount ?: "", TextStyleColorSetter.RED_TEXT)
            append("张发票，含", TextStyleColorSetter.DARK_TEXT_ALT)
            append(invoiceOrder?.tradeCount ?: "", TextStyleColorSetter.RED_TEXT_ALT)
            append("个行程", TextStyleColorSetter.PLAIN_DARK_TEXT)
        }
    }

    companion object {
        /**
         * Key under which callers store the parcelable InvoiceOrder that getInvoiceOrder reads.
         */
        const val EXTRA_DATA_KEY = "extra_data"
    }
}
