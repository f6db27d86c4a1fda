/*
 * Shows a form for filling in and resubmitting the invoice title details of one InvoiceOrder
 * passed in the arguments. initView builds the form at runtime inside llContent, binding each
 * input to LiveData on InvoiceOrderViewModel and showing or hiding rows on companyType or
 * personalType. When the re-apply flag is set, initLiveData prefills the view model from the
 * order. The submit button checks the required fields for the current title type and then opens a
 * bottom confirm dialog whose binder receives this fragment. Results arrive as Events on
 * submitResult, which toast and on success leave the screen.
 */
package com.privevia.invoiceservice.invoicerecord

import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import app.features.webview.compose.RadioGroupView
import app.features.webview.compose.TextViewVisibilityObserver
import app.order.labels.PartyType
import app.bluetooth.protocol.ApiError
import app.invoice.adapter.InvoiceTitleSelectAdapter
import app.invoice.order.InvoiceOrderViewModel
import app.invoice.ui.InvoiceReSubmitViewBinder
import app.invoice.ui.InvoiceResubmitTitleBinder
import app.invoice.ui.InvoiceSubmitDialogBinder
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.base.dsl.CommonEditViewCompose
import com.app.features.webview.R as WebviewR
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import com.privevia.invoiceservice.databinding.FragmentInvoiceSubmitBinding
import com.privevia.nmairrecharge.R

/**
 * Passes fragment_invoice_submit to the base class, so viewBinding binds against that layout's
 * root.
 */
class InvoiceReSubmitFragment :
    BaseArchitectureFragment(
        R.layout.fragment_invoice_submit
    ) {

    /** Dialog binders of the confirm and title dialogs get this screen in one of these holders. */
    class ConfirmSubmitClick(val fragment: InvoiceReSubmitFragment)
    /**
     * Wrapper handed to InvoiceResubmitTitleBinder from the right hint of the companyName row.
     */
    class InvoiceTypeDialogClick(val fragment: InvoiceReSubmitFragment)
    /**
     * Wrapper handed to InvoiceReSubmitViewBinder from the right hint of the personName row; each
     * of the three dialog binders here is built with its own wrapper type.
     */
    class TitleSelectDialogClick(val fragment: InvoiceReSubmitFragment)

    companion object {
        private const val EXTRA_DATA = "extra_data"
        /**
         * Read with getBoolean, so a missing key counts as false and the fields are not prefilled.
         */
        private const val EXTRA_IS_RE_APPLY = "extra_isreApply"
        /**
         * Public, unlike the other keys, so code outside this class can name the traId argument.
         */
        const val EXTRA_TRAID = "extra_traid"
        private const val TAG = "invoiceSubmitFragment"
        /**
         * Packs the three values into a Bundle for use as fragment arguments; item may be null, in
         * which case getInvoiceOrder returns null and the amount shows as 0.
         */
        fun buildArguments(
            item: InvoiceOrder?,
            traId: String?,
            isApply: Boolean
        ) = bundleOf(
            EXTRA_DATA to item,
            EXTRA_IS_RE_APPLY to isApply,
            EXTRA_TRAID to traId
        )

        /**
         * Returns the same Bundle as buildArguments: the arguments only, not a fragment instance.
         */
        fun create(item: InvoiceOrder?, traId: String?, isApply: Boolean) = buildArguments(item, traId, isApply)
    }

    private val viewBinding by FragmentViewBindingDelegate(
        FragmentInvoiceSubmitBinding::bind
    )
    /**
     * Scoped to this fragment, so it survives configuration changes; it holds every form field,
     * the validation toast events and submitResult.
     */
    val viewModel by viewModels<InvoiceOrderViewModel>()

    /**
     * Text for the read-only amount row; assigned once in initView before that row is built.
     */
    private var feeText = "0"
    /**
     * Shown with 张 as the right hint of the amount row; initView resets it to 1, so the hint reads
     * 1张.
     */
    private var invoiceCount = 1
    var adapter: InvoiceTitleSelectAdapter? = null

    /**
     * Toasts each value delivered through the view model's toast LiveData, observed with
     * viewLifecycleOwner so delivery stops when the view is destroyed.
     */
    override fun initListeners() {
        viewModel.toast.observe(
            viewLifecycleOwner,
            EventObserver {
                ToastUtils.showShort(it)
            }
        )
    }

    /**
     * Sets up the submit button. The check decides only whether the confirm dialog opens; this
     * handler sends nothing itself.
     */
    override fun initObservers() {
        viewBinding.submit.setSafeOnClickListener(lifecycleScope) {
            // Starts true, so a company-type form with both name and tax number filled passes
            // without another assignment.
            var checkSuccess = true
            // With companyType true, personName and then taxNum are required; any other value,
            // null included, checks companyName instead. Example: companyType true, personName
            // "A", empty taxNum gives the tax-number message and no dialog.
            if (viewModel.companyType.value == true) {
                if (viewModel.personName.value.isNullOrEmpty()) {
                    // The message is 请输入 followed by the localized field title. postValue delivers
                    // it on the main thread at a later point rather than at once.
                    viewModel.toastEvent.postValue(
                        Event(
                            StringBuilder()
                                .append("请输入")
                                .append(viewModel.appContext.getString(R.string.invoice_title_name))
                                .toString()
                        )
                    )
                    checkSuccess = false
                } else if (viewModel.taxNum.value.isNullOrEmpty()) {
                    viewModel.toastEvent.postValue(
                        Event(
                            StringBuilder()
                                .append("请输入")
                                .append(viewModel.appContext.getString(R.string.invoice_tax_num))
                                .toString()
                        )
                    )
                    checkSuccess = false
                }
            } else {
                if (viewModel.companyName.value.isNullOrEmpty()) {
                    viewModel.toastEvent.postValue(
                        Event(
                            StringBuilder()
                                .append("请输入")
                                .append(viewModel.appContext.getString(R.string.invoice_title_name))
                                .toString()
                        )
                    )
                    checkSuccess = false
                } else {
                    checkSuccess = true
                }
            }
            if (checkSuccess) {
                // The host activity must be InvoiceServiceActivity, otherwise this cast throws
                // ClassCastException. The dialog cannot be cancelled, fills the width and sits at
                // the bottom.
                CustomDialog.show(
                    requireActivity() as InvoiceServiceActivity,
                    R.layout.dialog_submit_confirm,
                    InvoiceSubmitDialogBinder(
                        ConfirmSubmitClick(this@InvoiceReSubmitFragment)
                    )
                ).apply {
                    setCancelable(false)
                    setCustomLayoutParams(RelativeLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ))
                    setAlign(
                        BaseDialog.ALIGN.BOTTOM
                    )
                }
            }
        }
    }

    override fun initLiveData() {
        // The safe call yields null when there are no arguments, and getBoolean gives false for an
        // absent key, so only an explicit true prefills the fields from the passed order.
        if (arguments?.getBoolean(EXTRA_IS_RE_APPLY) == true) {
            viewModel.fillFields(getInvoiceOrder())
        }
        // Handles each submit result once. Success toasts 提交成功 and goes back through
        // onBackPressed; a failure shows the server message for ServerCallbackError and the fixed
        // text 保存修改失败 for any other exception.
        viewModel.submitResult.observe(
            viewLifecycleOwner,
            EventObserver {
                if (it.isSuccess) {
                    ToastUtils.showShort("提交成功")
                    requireActivity().onBackPressed()
                }
                // Runs for every result, but exceptionOrNull is null on success, so only one of
                // the two branches acts.
                it.exceptionOrNull()?.let {
                    if (it is ApiError.ServerCallbackError) {
                        ToastUtils.showShort(it.message)
                    } else {
                        ToastUtils.showShort("保存修改失败")
                    }
                }
            }
        )
    }

    override fun initArguments() {
        // Clears the app bar container's background so the colour set next shows through; the safe
        // call lets layouts without abl_layout through.
        requireView().findViewById<AppBarLayout>(WebviewR.id.abl_layout)
            ?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(
            getString(
                R.string.re_make_invoice_title
            ),
            WebviewR.color.color_3c93ff
        )

        // Only the navigation bar colour is changed here; the status bar is left to
        // setFullScreenToolBarAndStatusBar.
        requireActivity().window.apply {
            navigationBarColor = Color.WHITE
        }
    }

    override fun initView() {
        // Both static sections of the layout are hidden; every visible row is added at runtime
        // below.
        viewBinding.llSingle.isGone = true
        viewBinding.llMul.isGone = true

        // let runs even when fee is null: a null fee or a null order is formatted as 0, and 元 is
        // appended. The text is taken once, so later changes to the order do not reach the form.
        feeText = getInvoiceOrder()?.fee.let {
            StringUtil.fenIntToYuanStr(it ?: 0) + "元"
        }
        invoiceCount = 1

        // Rows appear on screen top to bottom in the order of the addView calls below.
        viewBinding.llContent
            .run {
                addView(
                    RadioGroupView()
                        .apply {
                            title = "抬头类型"
                            options = PartyType.types
                            required = true
                            layoutStyle = 1
                            // The radio group shows viewModel.type and writes each choice back
                            // through setType; the rows below switch on companyType and
                            // personalType from the same view model.
                            selectedLiveData = viewModel.type
                            selectionListener = viewModel::setType
                        }
                        .createView(this, viewLifecycleOwner)
                )

                // Title-name row bound to personName and shown with companyType; its right hint
                // opens the title picker with a TitleSelectDialogClick.
                addView(
                    CommonEditViewCompose().apply {
                        title = getString(R.string.invoice_title_name)
                        hint = getString(R.string.invoice_title_name_hint)
                        titleWidth = Utils.getApp().resources.getDimensionPixelSize(WebviewR.dimen.dp_90)
                        requiredMark = true
                        textLiveData = viewModel.personName
                        onTextChanged = viewModel::setPersonName
                        maxLength = (50) // 设置最大长度限制
                        rightIconVisible = false
                        rightHint = ("选择抬头")
                        onRightHintClick = {
                            Log.e(TAG, "onclick: ")
                            CustomDialog.show(
                                requireActivity() as InvoiceServiceActivity,
                                R.layout.dialog_select_title,
                                InvoiceReSubmitViewBinder(TitleSelectDialogClick(this@InvoiceReSubmitFragment))
                            ).apply {
                                setCustomLayoutParams(RelativeLayout.LayoutParams(
                                    MATCH_PARENT,
                                    WRAP_CONTENT
                                ))
                                setAlign(
                                    BaseDialog.ALIGN.BOTTOM
                                )
                            }
                        }
                        // Shown only with companyType, the same flag that makes personName and
                        // taxNum required on submit.
                        viewVisibleLiveData = viewModel.companyType
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
                // Row with the same title but bound to companyName and shown with personalType;
                // its right hint opens the same dialog layout with an InvoiceTypeDialogClick.
                addView(
                    CommonEditViewCompose().apply {
                        title = getString(R.string.invoice_title_name)
                        hint = getString(R.string.invoice_title_name_hint)
                        titleWidth = Utils.getApp().resources.getDimensionPixelSize(WebviewR.dimen.dp_90)
                        requiredMark = true
                        textLiveData = viewModel.companyName
                        onTextChanged = viewModel::setCompanyName
                        maxLength = (50) // 设置最大长度限制
                        rightIconVisible = false
                        viewVisibleLiveData = viewModel.personalType
                        rightHint = ("选择")
                        onRightHintClick = {
                            Log.e(TAG, "onclick: ")
                            CustomDialog.show(
                                requireActivity() as InvoiceServiceActivity,
                                R.layout.dialog_select_title,
                                InvoiceResubmitTitleBinder(InvoiceTypeDialogClick(this@InvoiceReSubmitFragment))
                            ).apply {
                                setCustomLayoutParams(RelativeLayout.LayoutParams(
                                    MATCH_PARENT,
                                    WRAP_CONTENT
                                ))
                                setAlign(
                                    BaseDialog.ALIGN.BOTTOM
                                )
                            }
                        }
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
                // Tax-number row, shown with companyType; its value is the second check of the
                // submit validation.
                addView(
                    CommonEditViewCompose().apply {
                        title = getString(R.string.invoice_tax_num)
                        hint = "请输入单位税号"
                        titleWidth = Utils.getApp().resources.getDimensionPixelSize(WebviewR.dimen.dp_90)
                        requiredMark = true
                        textLiveData = viewModel.taxNum
                        onTextChanged = viewModel::setTaxNum
                        maxLength = (50) // 设置最大长度限制
                        viewVisibleLiveData = viewModel.companyType
                        rightIconVisible = false
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
                val context = this.context
                val labelColor =
                    ContextCompat.getColor(context, WebviewR.color.color_666666)
                val labelTextSize = run {
                    val outValue = TypedValue()
                    Utils
                        .getApp()
                        .resources
                        .getValue(WebviewR.dimen.sp_12, outValue, true)
                    TypedValue.complexToFloat(outValue.data)
                }
                val labelTextStyle = Typeface.defaultFromStyle(Typeface.NORMAL)
                // complexToFloat on the raw TypedValue gives the dimension's declared number
                // without density scaling, e.g. 16 for a resource declared as 16sp. That suits
                // textSize, whose setter reads its value as sp.
                val labelTextSize1 = run {
                    val outValue = TypedValue()
                    Utils
                        .getApp()
                        .resources
                        .getValue(WebviewR.dimen.sp_16, outValue, true)
                    TypedValue.complexToFloat(outValue.data)
                }
                val labelTextColor = ContextCompat
                    .getColor(
                        requireContext(),
                        WebviewR.color.color_333333
                    )
                val labelBackgroundColor = ContextCompat
                    .getColor(
                        requireContext(),
                        WebviewR.color.color_f6f6f6
                    )
                val labelPaddingTop = Utils.getApp().resources
                    .getDimensionPixelSize(WebviewR.dimen.dp_10)
                val labelPaddingBottom = Utils.getApp().resources
                    .getDimensionPixelSize(WebviewR.dimen.dp_10)
                val labelPaddingStart = Utils.getApp().resources
                    .getDimensionPixelSize(WebviewR.dimen.dp_30)
                // Header above the optional company fields, with dp_30 start padding, dp_10 top
                // and bottom padding and no end padding.
                val dropDownLabel = AppCompatTextView(context)
                dropDownLabel.text = "非必填项"
                dropDownLabel.setTextColor(labelTextColor)
                dropDownLabel.textSize = labelTextSize1
                dropDownLabel.typeface = labelTextStyle
                val marginLayoutParams =
                    LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    ).apply {
                        this.topMargin = 0
                        this.leftMargin = 0
                        this.rightMargin = 0
                        this.bottomMargin = 0
                    }
                dropDownLabel.layoutParams = marginLayoutParams
                dropDownLabel.setPadding(
                    labelPaddingStart,
                    labelPaddingTop,
                    0,
                    labelPaddingBottom
                )
                dropDownLabel.setBackgroundColor(labelBackgroundColor) // 设置背景色，也可以使用背景资源文件
                dropDownLabel.gravity = Gravity.START

                // companyType changes go to a TextViewVisibilityObserver wrapping the header; the
                // same flag shows the optional rows after it.
                viewModel.companyType?.observe(
                    viewLifecycleOwner,
                    TextViewVisibilityObserver(dropDownLabel)
                )
                dropDownLabel.setCompoundDrawables(null, null, null, null)

                addView(dropDownLabel)
                // The four optional company rows share the dp_90 title width and companyType
                // visibility. They differ only in binding and max length: address 100, phone 20,
                // bank name 30, account 50.
                addView(
                    CommonEditViewCompose().apply {
                        title = "公司地址"
                        hint = "请输入公司地址"
                        titleWidth =
                            Utils.getApp().resources.getDimensionPixelSize(
                                WebviewR.dimen.dp_90
                            )
                        requiredMark = false
                        textLiveData = viewModel.address
                        onTextChanged = viewModel::setAddress
                        maxLength = (100) // 设置最大长度限制
                        viewVisibleLiveData = viewModel.companyType
                        rightIconVisible = false
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
                addView(
                    CommonEditViewCompose().apply {
                        title = "公司电话"
                        hint = "请输入公司电话"
                        titleWidth =
                            Utils.getApp().resources.getDimensionPixelSize(
                                WebviewR.dimen.dp_90
                            )
                        requiredMark = false
                        textLiveData = viewModel.tel
                        onTextChanged = viewModel::setTel
                        maxLength = (20) // 设置最大长度限制
                        viewVisibleLiveData = viewModel.companyType
                        rightIconVisible = false
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
                addView(
                    CommonEditViewCompose().apply {
                        title = "开户银行"
                        hint = "请输入开户银行"
                        titleWidth =
                            Utils.getApp().resources.getDimensionPixelSize(
                                WebviewR.dimen.dp_90
                            )
                        requiredMark = false
                        textLiveData = viewModel.bankName
                        onTextChanged = viewModel::setBankName
                        maxLength = (30) // 设置最大长度限制
                        viewVisibleLiveData = viewModel.companyType
                        rightIconVisible = false
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
                addView(
                    CommonEditViewCompose().apply {
                        title = "银行账号"
                        hint = "请输入银行账号"
                        titleWidth =
                            Utils.getApp().resources.getDimensionPixelSize(
                                WebviewR.dimen.dp_90
                            )
                        requiredMark = false
                        textLiveData = viewModel.bankNo
                        onTextChanged = viewModel::setBankNo
                        maxLength = (50) // 设置最大长度限制
                        viewVisibleLiveData = viewModel.companyType
                        rightIconVisible = false
                    }
                        .inflate2(this, viewLifecycleOwner)
                )

                // Spacer of dp_9 height built from compose_line with its background made
                // transparent.
                val height =
                    Utils.getApp().resources.getDimensionPixelSize(WebviewR.dimen.dp_9)
                // With the container as parent and attachToRoot false, the view gets layout params
                // from the container without being added to it, so they can be adjusted before
                // addView.
                val view = LayoutInflater
                    .from(context)
                    .inflate(
                        WebviewR.layout.compose_line,
                        this,
                        false
                    )
                view.setBackgroundColor(Color.TRANSPARENT)
                view.layoutParams
                    ?.let {
                        // Sizes change only for LinearLayout params. Other types are passed on
                        // unchanged, and null params skip the reassignment.
                        if (it is LinearLayout.LayoutParams) {
                            it.height = height
                            it.topMargin = 0
                            it.marginStart = 0
                            it.marginEnd = 0
                            it.bottomMargin = 0
                        }
                        it
                    }
                    ?.run {
                        view.layoutParams = this
                    }
                addView(view)

                // Read-only amount row. Its LiveData is a new constant holding feeText, typing is
                // ignored, it is always visible and it is disabled through enabledLiveData2.
                addView(
                    CommonEditViewCompose().apply {
                        title = "开票金额"
                        titleWidth =
                            Utils.getApp().resources.getDimensionPixelSize(
                                WebviewR.dimen.dp_90
                            )
                        requiredMark = false
                        textLiveData = MutableLiveData(feeText)
                        onTextChanged = { }
                        maxLength = (50) // 设置最大长度限制
                        viewVisibleLiveData = MutableLiveData(true)
                        enabledLiveData2 = MutableLiveData(
                            false
                        )
                        rightHint = (
                            StringBuilder()
                                .append(invoiceCount)
                                .append("张")
                                .toString()
                        )
                        rightIconVisible = false
                    }
                        .inflate2(this, viewLifecycleOwner)
                )
            }
        // Registered on the view lifecycle, so loadTitles runs on every start of the view,
        // including each return from the background, not only once.
        viewLifecycleOwner.lifecycle
            .addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        viewModel.repository.loadTitles(requireContext())
                    }
                }
            )
    }

    /**
     * Returns null when there are no arguments or no order under EXTRA_DATA. It feeds both the
     * prefill in initLiveData and the amount text in initView.
     */
    fun getInvoiceOrder(): InvoiceOrder? = arguments?.getParcelable(
        EXTRA_DATA
    )

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
