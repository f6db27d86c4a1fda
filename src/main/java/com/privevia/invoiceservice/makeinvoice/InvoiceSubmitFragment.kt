/*
 * Builds and runs an invoice application form for the trips picked on the previous screen.
 * initView adds the title, tax and bank fields, a read-only total, an email field and section
 * headers into llContent, and each field reads from and writes back to LiveData in the order view
 * model. initLiveData fills the form in one of two ways: from the arguments when re-applying, or
 * from the first saved invoice title when the title repository reports EmptyState. It also sends
 * each submit result to the success or failure screen. initObservers wires the single/merged
 * choice and the submit button, which checks the required title fields before it opens a confirm
 * dialog. Two view models scoped to the nav graph share the state: InvoiceViewModel holds the
 * selected trips and InvoiceOrderViewModel holds the form.
 */
package com.privevia.invoiceservice.makeinvoice

import app.text.span.setSpanText
import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.base.dsl.CommonEditViewCompose
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import com.privevia.invoiceservice.databinding.FragmentInvoiceSubmitBinding
import com.privevia.nmairrecharge.R
import app.order.labels.PartyType
import app.bluetooth.protocol.ApiError
import app.ble.scan.getAppContext
import app.features.webview.compose.RadioGroupView
import app.features.webview.compose.TextViewVisibilityObserver
import app.invoice.adapter.InvoiceTitleSelectAdapter
import app.invoice.makebill.InvoiceConfirmDialogBinder
import app.invoice.makebill.InvoiceSubmitViewBinder
import app.invoice.makebill.InvoiceTitleListBinder
import app.invoice.makebill.NavActionOneBlock
import app.invoice.makebill.NavActionOneBlockAlt
import app.invoice.order.InvoiceOrderViewModel
import app.invoice.order.InvoiceViewModel
import app.ui.state.EmptyState
import com.blankj.utilcode.util.Utils as AppUtils

/**
 * 开票申请页面
 * 分为两种一种是个人，一种是公司
 */
class InvoiceSubmitFragment: BaseArchitectureFragment(R.layout.fragment_invoice_submit) {

    /** Dialog binders of the confirm and title dialogs get this screen in one of these holders. */
    class SubmitDialogHolder(val fragment: InvoiceSubmitFragment)
    /**
     * Passed to InvoiceTitleListBinder when the title dialog is opened from the person-name field;
     * ViewEvents plays the same role for InvoiceSubmitViewBinder from the company-name field.
     */
    class TitleEvents(val fragment: InvoiceSubmitFragment)
    class ViewEvents(val fragment: InvoiceSubmitFragment)

    var adapter:InvoiceTitleSelectAdapter? = null
    /**
     * Built from the generated bind function, so it needs the fragment's inflated view; read it
     * only while that view exists.
     */
    private val viewBinding by FragmentViewBindingDelegate(FragmentInvoiceSubmitBinding::bind)
    companion object{
        // Log tag, used by the click handler of the person-name field's right hint.
        const val TAG = "invoiceSubmitFragment"
            // Boolean argument: when true, initLiveData fills the form from EXTRA_DATA and the
            // default-title fill for EmptyState is skipped.
            const val EXTRA_IS_REAPPLY = "extra_isreApply"
        const val EXTRA_DATA = "extra_data"
    }
    /**
     * Scoped to the invoiceSubmitFragment nav graph, so the form state lasts as long as that graph
     * stays on the back stack, not just this view.
     */
    private val orderViewModel: InvoiceOrderViewModel by navGraphViewModels(R.id.invoiceSubmitFragment)
    /**
     * Scoped to the wider makeInvoiceFragment graph, so it holds the same orders and selections
     * that earlier screens of that graph worked on.
     */
    val invoiceViewModel: InvoiceViewModel by navGraphViewModels(R.id.makeInvoiceFragment)
    /** The order form model, under the name the dialog binders read. */
    val viewModel: InvoiceOrderViewModel get() = orderViewModel
    /**
     * Shows a short toast for each Event that orderViewModel posts to toast; it lives as long as
     * the view lifecycle.
     */
    override fun initListeners() {
        orderViewModel.toast.observe(viewLifecycleOwner,EventObserver{
            ToastUtils.showShort(it)
        })
    }

    /**
     * The two option rows only post a flag; the check icons are redrawn by the personalTypeFlag
     * observer in initLiveData, not here.
     */
    override fun initObservers() {

        // postValue sets the value later on the main thread, so personalTypeData does not change
        // until after this click returns.
        viewBinding.llSingle.setSafeOnClickListener(lifecycleScope) {
            orderViewModel.personalTypeData.postValue(true)
        }
        viewBinding.llMul.setSafeOnClickListener(lifecycleScope) {
            orderViewModel.personalTypeData.postValue(false)
        }
        viewBinding.submit.setSafeOnClickListener(lifecycleScope) {
            //提交操作
            //验证输入
            val type = invoiceViewModel.hasSelectedMtcInvoice()

            var allOk = true
            if (type ){
               // When companyType is true, personName backs the visible title field (see
               // personCompose in initView), and the tax number is also required. Only the first
               // missing field is reported: with personName "A" and taxNum "", the user gets only
               // the tax-number prompt and allOk becomes false.
               if(orderViewModel.companyType.value == true){
                 // isNullOrEmpty treats an unset LiveData and an empty string the same way, so a
                 // field that has never been touched also fails.
                 if (orderViewModel.personName.value.isNullOrEmpty()){
                     orderViewModel.toastEvent.postValue(Event("请输入" +
                         orderViewModel.getAppContext().getString(R.string.invoice_title_name)))
                     allOk = false
                 } else if (orderViewModel.taxNum.value.isNullOrEmpty()){
                     orderViewModel.toastEvent.postValue(Event("请输入" +
                         orderViewModel.getAppContext().getString(R.string.invoice_tax_num)))
                     allOk = false
                 }
               }else{

                   // In the other branch, companyName backs the visible title field and is the
                   // only required value.
                   if (orderViewModel.companyName.value .isNullOrEmpty()){
                       orderViewModel.toastEvent.postValue(Event("请输入" +
                           orderViewModel.getAppContext().getString(R.string.invoice_title_name)))
                       allOk = false
                   }

                   //只验证抬头
               }

            }
            // requireActivity is cast to InvoiceServiceActivity, so this screen must be hosted by
            // that activity, or the cast throws ClassCastException.
            if (allOk){
                val customDialog = CustomDialog.show(
                    requireActivity() as InvoiceServiceActivity,
                    R.layout.dialog_submit_confirm,
                    InvoiceConfirmDialogBinder(SubmitDialogHolder(this@InvoiceSubmitFragment)))
                // Unlike the title dialogs opened in initView, this confirm dialog is marked
                // non-cancelable.
                customDialog.setCancelable(false)
                // Full width and content height, pinned to the bottom edge, so the dialog slides
                // over the lower part of the form.
                customDialog.setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                customDialog.setAlign(BaseDialog.ALIGN.BOTTOM)
            }
        }

    }


    override fun initLiveData() {
        // The safe call makes a missing bundle count as not re-applying.
        if (arguments?.getBoolean(EXTRA_IS_REAPPLY) == true) {
           // getParcelable returns null when EXTRA_DATA is absent, so fillFields may receive null.
           orderViewModel.fillFields(arguments?.getParcelable<InvoiceOrder>(EXTRA_DATA))
        }

        // Routing does not use the payload of a successful Result; it uses the code held in
        // orderViewModel.error, so that value must be set before this event is delivered.
        orderViewModel.submitStateLive.observe(viewLifecycleOwner, EventObserver {
            //提交审批结果的结果
            when{
                it.isSuccess -> {
                    // On success getOrThrow just returns the value, which is discarded here; it
                    // cannot throw on this branch.
                    it.getOrThrow()
                    // A null error or any code other than the three listed falls through to the
                    // generic server-response toast.
                    when(orderViewModel.error.value){
                        "SUCCESS"-> {
                            //全部成功切换到成功页面

                            findNavController().navigate(R.id.action_invoiceSubmitFragment_to_makeInvoiceSuccessFragment)
                        }
                        "APPLY_ALL_FAIL","APPLY_PART_FAIL"->{

                            // A partial failure goes to the same failure screen as a full one.
                            findNavController().navigate(R.id.action_invoiceSubmitFragment_to_makeInvoiceFailFragment)
                        }
                        else->{
                            ToastUtils.showShort("服务器响应错误")
                        }
                    }
                }
            }
            // exceptionOrNull is null for a success, so this block only runs for failed results,
            // after the when above has done nothing.
            it.exceptionOrNull()?.let {
                when(it){
                    is ApiError.ServerCallbackError->{
                        ToastUtils.showShort(it.message)
                    }
                    else -> {
                        ToastUtils.showShort("开票失败")
                    }
                }
            }

        })

   // Only EmptyState is handled. Each time that state is emitted, the type is reset, and unless
   // re-applying, all the title fields are reset too.
   orderViewModel.repository.state.observe(viewLifecycleOwner){
       when(it){
           is EmptyState->{
               // Only the first title listed (the default one) is used. With no saved titles, title is null, the type
               // falls to 2 and every field is set to an empty string.
               val title = orderViewModel.repository.titles.value?.firstOrNull()
               // isPersion chooses option 1; anything else, including a null title, chooses option
               // 2.
               if (title?.isPersion() == true){
                   orderViewModel.setType(1)
               }else{
                   orderViewModel.setType(2)
               }

               // When re-applying, the fields come from fillFields, so only the type is reset here
               // and the user's earlier values are kept.
               if (arguments?.getBoolean(EXTRA_IS_REAPPLY) != true) {
                   // A personal title puts its name into companyName; any other title puts it into
                   // personName. This matches initView, where companyName's field shows under
                   // personalType and personName's under companyType.
                   if (title?.isPersion() == true) orderViewModel.setCompanyName(title.name ?: "") else orderViewModel.setPersonName(title?.name ?: "")
                   orderViewModel.setTaxNum(title?.taxNumber ?: "")
                   orderViewModel.setAddress(title?.address ?: "")
                   orderViewModel.setTel(title?.tel ?: "")
                   orderViewModel.setBankNo(title?.bankAccount ?: "")
                   orderViewModel.setBankName(title?.bank ?: "")
               }
           }
       }
   }

        // true marks the single-invoice row as selected and false marks the merged row; exactly
        // one of the two icons shows the selected state.
        orderViewModel.personalTypeFlag.observe (viewLifecycleOwner){

            if(it ){
                viewBinding.singleSelect.setBackgroundResource(R.mipmap.icon_selb)
                viewBinding.mulSelect.setBackgroundResource(R.mipmap.icon_unsel)
            }else{
                viewBinding.singleSelect.setBackgroundResource(R.mipmap.icon_unsel)
                viewBinding.mulSelect.setBackgroundResource(R.mipmap.icon_selb)
            }

        }

    }


    /**
     * Styles the window rather than reading arguments: transparent app bar, full-screen toolbar
     * with the invoice title, and a white navigation bar.
     */
    override fun initArguments() {
        // The safe call makes this a no-op when the layout has no view with the abl_layout id.
        requireView().findViewById<AppBarLayout>(R.id.abl_layout)?.setBackgroundColor(Color.TRANSPARENT)

        //设置toolbar
        setFullScreenToolBarAndStatusBar(getString(R.string.make_invoice_title),
            R.color.color_3c93ff
        )
//设置下面的颜色  白色
        val window = requireActivity().window
        window.navigationBarColor = Color.WHITE
    }

    override fun initView() {

        // Each label is two segments: the lead-in gets the NavActionOneBlock (or
        // NavActionOneBlockAlt) argument and the explanation gets none.
        viewBinding.singleSelectText.setSpanText {
            append("单张开票：", NavActionOneBlock)
            append("每条行程开具一张发票。", null)
        }

        viewBinding.mulSelectText.setSpanText {
            append("合并开票：", NavActionOneBlockAlt)
            append("相同车牌、销方、税率的行程合并成一张发票开具，额外生成行程单标明发票与行程的对应关系。", null)
        }
            // Merging only makes sense for more than one trip, so the merged option is hidden when
            // exactly one trip is selected; it still shows when none are selected.
            if(invoiceViewModel.getSelectedCount() == 1){
                viewBinding.llMul.visibility = View.GONE

            }else
                viewBinding.llMul.visibility = View.VISIBLE
        val composeRoot = viewBinding.llContent

            //1. 先放置抬头信息
        if(invoiceViewModel.hasSelectedMtcInvoice() ){

            // Everything added in this block depends on an MTC invoice being selected; without
            // one, the form starts at the spacer below.
            val compose = RadioGroupView()
            compose.title = "抬头类型"
            compose.options = PartyType.types
            compose.required = true
            compose.layoutStyle = 1
            compose.selectedLiveData = orderViewModel.type
            // Choosing a party type calls setType, the same path the EmptyState default uses, so
            // companyType and personalType are expected to follow that value.
            compose.selectionListener = { option ->
               orderViewModel. setType(option)
            }
            // The order of addView calls is the order of the rows on screen.
            composeRoot.addView(compose.createView(composeRoot,viewLifecycleOwner))

            // Name field shown while companyType is true; what the user types goes to personName.
            val personCompose = CommonEditViewCompose()
            personCompose.title = (getString(R.string.invoice_title_name))
            personCompose.hint = (getString(R.string.invoice_title_name_hint))
            personCompose.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            personCompose.requiredMark = (true)
            personCompose.textLiveData = orderViewModel.personName
            personCompose.onTextChanged = {
                orderViewModel.setPersonName(it)
            }
            personCompose.maxLength = (50 )
            personCompose.rightIconVisible = (false)
            personCompose.rightHint = ("选择抬头") //右边显示
            // Visibility is bound to LiveData, so the row shows or hides whenever companyType
            // changes, with no rebuild.
            personCompose.viewVisibleLiveData = orderViewModel.companyType
            // Tapping the right hint opens the saved-title list as a bottom dialog, with
            // TitleEvents giving the binder access to this fragment.
            personCompose.onRightHintClick = {
                Log.e(TAG,"onclick: ")

                val customDialog = CustomDialog.show(
                    requireActivity() as InvoiceServiceActivity,
                    R.layout.dialog_select_title,
                    InvoiceTitleListBinder(TitleEvents(this@InvoiceSubmitFragment)))
                customDialog.setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                customDialog.setAlign(BaseDialog.ALIGN.BOTTOM)

            }
            composeRoot.addView(personCompose.inflate2(composeRoot,viewLifecycleOwner))

            // Has the same label and hint as the field above; the two are told apart only by
            // visibility, companyType for the first and personalType for this one.
            val companyCompose = CommonEditViewCompose()
            companyCompose.title = (getString(R.string.invoice_title_name))
            companyCompose.hint = (getString(R.string.invoice_title_name_hint))
            companyCompose.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            companyCompose.requiredMark = (true)
            companyCompose.textLiveData = orderViewModel.companyName
            companyCompose.onTextChanged = {
                orderViewModel.setCompanyName(it)
            }
            companyCompose.maxLength = (50 )
            companyCompose.rightIconVisible = (false)
            companyCompose.viewVisibleLiveData = orderViewModel.personalType
            companyCompose.rightHint = ("选择抬头")

            // Opens the same dialog layout as the other name field, but with
            // InvoiceSubmitViewBinder and the ViewEvents holder.
            companyCompose.onRightHintClick = {
                val customDialog = CustomDialog.show(
                    requireActivity() as InvoiceServiceActivity,
                    R.layout.dialog_select_title,
                    InvoiceSubmitViewBinder(ViewEvents(this@InvoiceSubmitFragment)))
                customDialog.setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                customDialog.setAlign(BaseDialog.ALIGN.BOTTOM)

            }
            composeRoot.addView(companyCompose.inflate2(composeRoot,viewLifecycleOwner))



            // Tax number field, required and shown only with companyType, which matches the taxNum
            // check in the submit handler.
            val textNumCompose = CommonEditViewCompose()
            textNumCompose.title = (getString(R.string.invoice_tax_num))
            textNumCompose.hint = ("请输入单位税号")
            textNumCompose.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textNumCompose.requiredMark = (true)
            textNumCompose.textLiveData = orderViewModel.taxNum
            textNumCompose.onTextChanged = {
                orderViewModel.setTaxNum(it) }

            textNumCompose.maxLength = (50 )
            // The tax number row and the optional rows below all share companyType as their
            // visibility source, so they appear and disappear together.
            textNumCompose.viewVisibleLiveData = orderViewModel.companyType

            textNumCompose.rightIconVisible = (false)
            composeRoot.addView(textNumCompose.inflate2(composeRoot,viewLifecycleOwner))



            // Colour and size values for the "optional" section header; it takes its visibility
            // from goodTypeLiveData below.
            val lightColor = ContextCompat.getColor(composeRoot.context, R.color.color_666666)
            val smallTextSize = TypedValue().apply { AppUtils.getApp().resources.getValue(R.dimen.sp_12, this, true) }
            val textSizePx = TypedValue.complexToFloat(smallTextSize.data)
            val textStyle = Typeface.NORMAL
            AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)
            val paddingBottom = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)

            val followTextSize = TypedValue().apply { AppUtils.getApp().resources.getValue(R.dimen.sp_14, this, true) }
            // complexToFloat returns the number stored with the dimension in its own unit, not in
            // pixels, and TextView.textSize is in sp. A dimension declared as 14sp therefore gives
            // 14f here and a 14sp text size.
            val textSize2 = TypedValue.complexToFloat(followTextSize.data)
            val color = ContextCompat.getColor(requireContext(), R.color.color_333333)
            val backgroundColor =  ContextCompat.getColor(requireContext(), R.color.color_f6f6f6)

            val followTextPadding = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
            val followTextPaddingBottom = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
            val leftPadding = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)
            // The "optional fields" header follows companyType, so it hides together with the
            // optional company rows it introduces.
            val goodTypeLiveData = orderViewModel.companyType

            // A plain text view used as a grey section header; the CommonEditViewCompose helper is
            // not used for it.
            val followText = AppCompatTextView(composeRoot.context).apply {
                text = "非必填项"

                setTextColor(color)
                textSize = textSize2
                setTypeface(Typeface.defaultFromStyle(textStyle))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 0
                    leftMargin = 0
                    rightMargin = 0
                    bottomMargin = 0
                }
                // Left padding uses dp_30 and top and bottom use dp_10; the right side has none.
                setPadding(
                    leftPadding,
                    followTextPadding,
                    0,
                    followTextPaddingBottom
                )
                setBackgroundColor(backgroundColor)
                gravity = Gravity.START
                goodTypeLiveData.observe(viewLifecycleOwner, TextViewVisibilityObserver(this))
                setCompoundDrawables(null, null, null, null)
            }
            composeRoot.addView(followText)


            // The company rows below are optional: no required mark, and the submit handler does
            // not check them.
            val companyAddress = CommonEditViewCompose()

            companyAddress.title = ("公司地址")
            companyAddress.hint = ("请输入公司地址")
            companyAddress.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            companyAddress.requiredMark = (false)
            companyAddress.textLiveData = orderViewModel.address
            companyAddress.onTextChanged = {
                orderViewModel.setAddress(it)
            }
            // Each optional field has its own length limit: 100 for the address, 20 for the phone,
            // 50 for each bank field.
            companyAddress.maxLength = (100)
            companyAddress.viewVisibleLiveData = orderViewModel.companyType
            //右边不显示图标
            companyAddress.rightIconVisible = (false)

            composeRoot.addView(companyAddress.inflate2(composeRoot,viewLifecycleOwner))

            val companyTel = CommonEditViewCompose()
            companyTel.title = ("公司电话")
            companyTel.hint = ("请输入公司电话")
            companyTel.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            companyTel.requiredMark = (false)
            companyTel.textLiveData = orderViewModel.tel
            companyTel.onTextChanged = {
                orderViewModel.setTel(it)
            }
          companyTel.maxLength = (20)
            companyTel.viewVisibleLiveData = orderViewModel.companyType


            companyTel.rightIconVisible = (false)

            composeRoot.addView(companyTel.inflate2(composeRoot,viewLifecycleOwner))

            val bankName = CommonEditViewCompose()
            bankName.title = ("开户银行")
            bankName.hint = ("请输入开户银行")
            bankName.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            bankName.requiredMark = (false)
            bankName.textLiveData = orderViewModel.bankName
            bankName.onTextChanged = {
                orderViewModel.setBankName(it)
            }

            bankName.maxLength = (50 )
            bankName.viewVisibleLiveData = orderViewModel.companyType
            bankName.rightIconVisible = (false)
            composeRoot.addView(bankName.inflate2(composeRoot,viewLifecycleOwner))

            val bankNo = CommonEditViewCompose()

            bankNo.title = ("银行账号")
            bankNo.hint = ("请输入银行账号")
            bankNo.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            bankNo.requiredMark = (false)
            bankNo.textLiveData = orderViewModel.bankNo
            bankNo.onTextChanged = {
                orderViewModel.setBankNo(it)
            }

            bankNo.maxLength = (50)
            bankNo.viewVisibleLiveData = orderViewModel.companyType


            bankNo.rightIconVisible = (false)

            composeRoot.addView(bankNo.inflate2(composeRoot,viewLifecycleOwner))


        }
        // A transparent spacer dp_9 high that separates the title section from the amount section;
        // it is added whether or not the MTC block was built.
        val height = AppUtils.getApp().resources. getDimensionPixelSize( R.dimen.dp_9)
        // Inflating with composeRoot as parent but attachToRoot false gives the view LinearLayout
        // params from the parent without adding it yet.
        val blackLine = LayoutInflater.from(composeRoot.context).inflate(R.layout.compose_line, composeRoot, false).apply {
            setBackgroundColor(Color.TRANSPARENT)
            // The height and margins are changed only when the params are LinearLayout ones; the
            // result is assigned back so the view picks up the change.
            layoutParams?.apply {
                if (this is LinearLayout.LayoutParams) {

                    this.height = height

                    topMargin =0
                    marginStart = 0
                    marginEnd = 0
                    bottomMargin = 0
                }
            }?.let { layoutParams = it }
        }
        composeRoot.addView(blackLine)



            // Read-only row showing the invoice total and the trip count.
            val totalCompose = CommonEditViewCompose()
            totalCompose.title = ("开票总金额")
            totalCompose.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            totalCompose.requiredMark = (false)
            //设置总金额计算
            val data = invoiceViewModel.orders.value ?: listOf()
            val selectData = data.filter { it.isSelected }
            // Sums the fee of each selected order and skips null fees. For example, selected fees
            // 1200, null and 350 give 1550 fen, which is 15.5 yuan.
            val total = selectData.map { it.fee }.filterNotNull().sum()
            // fenIntToYuanStr turns the fen total into a yuan string, and the yuan sign is added
            // after it.
            val toYuanStr = StringUtil.fenIntToYuanStr(total)+"元"
            // The LiveData is created once from a snapshot, so the total does not change if the
            // selection changes while this view exists.
            totalCompose.textLiveData = MutableLiveData(toYuanStr)
            totalCompose.onTextChanged = {
                //总金额不变化
            }
            totalCompose.maxLength = (50  )
            totalCompose.viewVisibleLiveData = MutableLiveData(true)
            // enabledLiveData2 is false, so the user cannot edit the total, which is why
            // onTextChanged above does nothing.
            totalCompose.enabledLiveData2 = MutableLiveData(false)
            // The right hint shows the selected trip count from getSelectedCount, the same count
            // that controls whether the merged option shows.
            totalCompose.rightHint = ("共${invoiceViewModel.getSelectedCount()}个行程")//右边显示
            totalCompose.rightIconVisible = (false)


            composeRoot.addView(totalCompose.inflate2(composeRoot,viewLifecycleOwner))

            val lightColor0 = ContextCompat.getColor(composeRoot.context, R.color.color_666666)
            val textSize0 = TypedValue().apply { AppUtils.getApp().resources.getValue(R.dimen.sp_12, this, true) }
            val textSizePx0 = TypedValue.complexToFloat(textSize0.data)
            val textStyle0 = Typeface.NORMAL
            AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)
            val paddingBottom0 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)

            val followTextSize0 = TypedValue().apply { AppUtils.getApp().resources.getValue(R.dimen.sp_14, this, true) }
            val textSize20 = TypedValue.complexToFloat(followTextSize0.data)
            val color0 = ContextCompat.getColor(requireContext(), R.color.color_333333)
            val backgroundColor0 =  ContextCompat.getColor(requireContext(), R.color.color_f6f6f6)

            val followTextPadding0 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
            val followTextPaddingBottom0 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
            val leftPadding0 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)
            val goodTypeLiveData0 = MutableLiveData(true)

            val followText0 = AppCompatTextView(composeRoot.context).apply {
                text = "接收方式"

                setTextColor(color0)
                textSize = textSize20
                setTypeface(Typeface.defaultFromStyle(textStyle0))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 0
                    leftMargin = 0
                    rightMargin = 0
                    bottomMargin = 0
                }
                setPadding(
                    leftPadding0,
                    followTextPadding0,
                    0,
                    followTextPaddingBottom0
                )
                setBackgroundColor(backgroundColor0)
                gravity = Gravity.START
                // The "接收方式" header is always visible, like the email field below.
                goodTypeLiveData0.observe(viewLifecycleOwner, TextViewVisibilityObserver(this))
                setCompoundDrawables(null, null, null, null)
            }
            composeRoot.addView(followText0)

        //1.电子邮箱
            val eMailCompose = CommonEditViewCompose()
            // Email field for how the invoice is received. It is always shown and always enabled.
            eMailCompose.title = ("电子邮箱")
            eMailCompose.titleWidth = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            eMailCompose.requiredMark = (false)
            eMailCompose.textLiveData =  orderViewModel.email
            // The shown text comes from orderViewModel.email, but edits are posted to emailData;
            // postValue applies each edit on the main thread later.
            eMailCompose.onTextChanged = {
                orderViewModel.emailData.postValue(it)
            }
            // Limited to 30 characters, and no email format check is made here.
            eMailCompose.maxLength = (30)
            eMailCompose.viewVisibleLiveData = MutableLiveData(true)
            eMailCompose.enabledLiveData2 = MutableLiveData(true)
            eMailCompose.rightIconVisible = (false)


           composeRoot.addView( eMailCompose.inflate2(composeRoot,viewLifecycleOwner))
        //开票方式
        val lightColor1 = ContextCompat.getColor(composeRoot.context, R.color.color_666666)
        val textSize1 = TypedValue().apply { AppUtils.getApp().resources.getValue(R.dimen.sp_12, this, true) }
        val textSizePx1 = TypedValue.complexToFloat(textSize1.data)
        val textStyle1 = Typeface.NORMAL
        AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)
        val paddingBottom1 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_30)

        val followTextSize1 = TypedValue().apply { AppUtils.getApp().resources.getValue(R.dimen.sp_14, this, true) }
        val textSize21 = TypedValue.complexToFloat(followTextSize1.data)
        val color1 = ContextCompat.getColor(requireContext(), R.color.color_333333)
        val backgroundColor1 =  ContextCompat.getColor(requireContext(), R.color.color_f6f6f6)

        val followTextPadding1 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
        val followTextPaddingBottom1 = AppUtils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)
         val dimensionPixelOffset = AppUtils.getApp().resources. getDimensionPixelSize( R.dimen.dp_30)
        // The last header; it has no visibility observer, so it always shows.
        val followText1 = AppCompatTextView(composeRoot.context).apply {
            text = "选择开票方式"

            setTextColor(color1)
            textSize = textSize21
            setTypeface(Typeface.defaultFromStyle(textStyle1))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 0
                leftMargin = 0
                rightMargin = 0
                bottomMargin = 0
            }
            setPadding(
                dimensionPixelOffset,
                followTextPadding1,
                0,
                followTextPaddingBottom1
            )
            setBackgroundColor(backgroundColor1)
            gravity = Gravity.START
            setCompoundDrawables(null, null, null, null)
        }
        composeRoot.addView(followText1)
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again each time initView runs.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {    // 这里会在每次fragment可见 但未获得焦点的时候调用
                // onStart also runs on first display, so titles load when the screen opens and
                // again after each return. A load that ends in EmptyState runs the default-title
                // fill in initLiveData.
                orderViewModel.repository.loadTitles(requireContext())
            }
        })
    }

    /**
     * Only calls the base implementation; the binding delegate and the LiveData observers are tied
     * to the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
