/*
 * Shows the orders that can be invoiced, lets the user pick some, and then either opens the submit
 * screen or, when filterTypeLive is 3, calls pay for the first selected order. It shares one
 * InvoiceViewModel with the other screens of the makeInvoiceFragment graph. initView sets which
 * views are visible for the current filter type, creates the adapter and hooks a start-time reload
 * to firstLoad. initLiveData turns view-model LiveData into view state, and initObservers wires
 * the clicks. The adapter observers attach only if initView has already created listAdapter, so
 * initView must run before initObservers.
 */
package com.privevia.invoiceservice.makeinvoice

import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.BidirectionalBindings
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceListBinding
import com.privevia.nmairrecharge.R
import app.attrs.ApiRepository
import app.base.ui.DismissAction
import app.base.ui.DismissAndInvokeListener
import app.base.ui.DismissAndInvokeSecondListener
import app.base.ui.NoOpCallback
import app.ble.scan.getAppContext
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import app.invoice.adapter.InvoiceInfoAdapter
import app.invoice.makebill.PhotoPickerSheetBinder
import app.invoice.order.InvoiceViewModel
import app.invoice.order.OrderListErrorHandler
import app.invoice.order.OrderListSuccessHandler
import com.kongzue.dialog.util.BaseDialog
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.webview.intent.createUrlIntent
import java.text.SimpleDateFormat
import java.util.Date

class MakeInvoiceListFragment :
    BaseArchitectureFragment(R.layout.fragment_make_invoice_list) {

    /** Host of the OCR source sheet (take photo / pick picture): the pickers report to this list. */
    class OcrDialogAction(val fragment: MakeInvoiceListFragment)

    /**
     * Scoped to the makeInvoiceFragment nav graph, so the detail and submit destinations get this
     * same instance, including its selected orders, month and firstLoad flag.
     */
    val viewModel: InvoiceViewModel by navGraphViewModels(R.id.makeInvoiceFragment)
    private val viewBinding: FragmentMakeInvoiceListBinding by FragmentViewBindingDelegate(FragmentMakeInvoiceListBinding::bind)
    /**
     * Stays null until initView creates it; every use goes through ?. so calls made earlier do
     * nothing.
     */
    private var listAdapter: InvoiceInfoAdapter? = null

    /** The merged-invoice hint shown last; dismissed before the next one is shown. */
    private var hintDialog: MessageDialog? = null

    /**
     * Created on first access, which is the selectedDate observer in initObservers, and then
     * reused every time the month picker opens.
     */
    private val dateDialog by lazy {
        DateSelectDialog()
    }

    override fun initLiveData() {

        viewModel.monthLive.observe(viewLifecycleOwner) {
            viewBinding.tvInvoiceMonth.text = it
        }
        // The selection handlers mutate items in place and post the same list instance back, so
        // notifyDataSetChanged follows submitList to rebind every row with its new check state.
        viewModel.ordersLive.observe(viewLifecycleOwner) {
            listAdapter?.submitList(it)
            listAdapter?.notifyDataSetChanged()

            val selectedOrders = it.filter { it.isSelected }

            // Selected orders with a null fee still count toward the order count and the
            // select-all check, but add nothing to the total. An empty list leaves select-all off.
            val selectedFees = selectedOrders.map { it.fee }.filterNotNull()
            val selectedCount = selectedOrders.size
            val selectedFeeSum = selectedFees.sum()
            // Select-all is derived from the items on every list change, so a manual toggle is
            // overwritten when the next list arrives.
            viewModel.setSelectAll(it.isNotEmpty() && selectedCount == it.size)

            // Example: with 3 selected orders, the text is the count, then six fixed characters,
            // then the fee string and a final unit character.
            val feeStr = StringUtil.fenIntToYuanStr(selectedFeeSum)
            val str = "${selectedCount}个订单,共计${feeStr}元"
            val spanStr =
                SpannableStringBuilder(str).apply {
                    // Colours only the digits of the count, characters 0 to 1 when the count is 3.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(), R.color.color_38c7fd
                            )
                        ), 0, selectedCount.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // Skips the count and the six fixed characters after it, then colours from the
                    // fee to the end of the text, unit character included. If the fixed text
                    // changes length, this offset must change with it.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(), R.color.color_38c7fd
                            )
                        ), selectedCount.toString().length + 6, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            viewBinding.selectedOrderInfo.text = spanStr
        }

        // For filter type 1 the month label is shown only while the search text is empty.
        viewModel.searchTextLive.observe(viewLifecycleOwner) {
            if (viewModel.filterTypeLive.value == 1) {
                viewBinding.tvInvoiceMonth.isVisible = it.isNullOrEmpty()
            }
        }

        viewModel.selectAllLive.observe( viewLifecycleOwner) {
            val color =
                if (it) com.app.features.webview.R.mipmap.icon_selecttt else com.app.features.webview.R.mipmap.icon_unselecttt
            viewBinding.selectIcon.setBackgroundResource(color)
        }
        // EmptyState shows the list and the go-invoice bar, and shows select-all unless the filter
        // type is 3. LoadingState and MessageState hide the list and show the state image and text
        // in its place.
        viewModel.loadStateLive.observe( viewLifecycleOwner) {
            when (it) {
                is EmptyState -> {
                    viewBinding.stateGroup.isVisible = false
                    viewBinding.invoiceTitleList.isVisible = true
                    if (viewModel.filterTypeLive.value != 3) {
                        viewBinding.llAllSelect.isVisible = true
                    } else {
                        viewBinding.llAllSelect.isVisible = false
                    }
                    viewBinding.llGoMakeInvoice.isVisible = true
                }

                is LoadingState -> {
                    viewBinding.stateGroup.isVisible = true
                    viewBinding.invoiceTitleList.isVisible = false
                    viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.icon_nomessagefp)
                    if (viewModel.filterTypeLive.value != 3) {
                        viewBinding.stateText.setText(R.string.invoice_order_empty)
                    } else {
                        viewBinding.stateText.setText(R.string.invoice_bind_order_empty)
                    }
                    viewBinding.llAllSelect.isVisible = false
                    viewBinding.llGoMakeInvoice.isVisible = false
                }

                is MessageState -> {
                    val text = it.text
                    viewBinding.stateGroup.isVisible = true
                    viewBinding.invoiceTitleList.isVisible = false
                    viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.all_error_pic_data)
                    viewBinding.stateText.text = text
                    viewBinding.llAllSelect.isVisible = false
                    viewBinding.llGoMakeInvoice.isVisible = false
                }
            }
            // Runs after every state, so a refresh spinner stops whatever the outcome.
            viewBinding.refreshLayout.isRefreshing = false
        }

        // On success it leaves the screen. On failure it toasts the server's message for
        // ApiError.ServerCallbackError, and a fixed text for any other error.
        viewModel.payResultLive.observe(viewLifecycleOwner, EventObserver {
            if (it.isSuccess) {
                requireActivity().onBackPressed()
            }
            it.exceptionOrNull()?.let { ex ->
                if (ex is ApiError.ServerCallbackError) {
                    ToastUtils.showShort(ex.message)
                } else {
                    ToastUtils.showShort("绑定失败")
                }
            }
        })
    }

    override fun initListeners() {
        // Consumed through EventObserver, so each message is toasted once even when the view is
        // recreated.
        viewModel.messageEventLive.observe(viewLifecycleOwner, EventObserver { message ->
            ToastUtils.showShort(message)
        })
    }

    override fun initObservers() {
        // Opens a web page that shows how to find an order number, titled with the order_search
        // string.
        viewBinding.orderUrl.setSafeOnClickListener(lifecycleScope){
            requireActivity().startActivity(
                createUrlIntent(requireContext(), "https://portal.example:8443/h5/invoice/find-orderno-guide.html", getString(com.app.features.webview.R.string.order_search))
            )
        }
        // Shows the layout_select_ocr sheet aligned to the bottom at full width. The cast needs
        // the host activity to be InvoiceServiceActivity and throws if it is not.
        viewBinding.ivScan.setSafeOnClickListener(lifecycleScope){

            val popup =
                CustomDialog.show(requireActivity() as InvoiceServiceActivity, R.layout.layout_select_ocr, PhotoPickerSheetBinder(OcrDialogAction(this)))
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            popup.setCustomLayoutParams(params)
            popup.setAlign(BaseDialog.ALIGN.BOTTOM)

        }
        // Opens the year-month picker on the month currently shown.
        viewBinding.tvInvoiceMonth.setSafeOnClickListener(lifecycleScope){
            val currentMonthStr = viewModel.monthLive.value
            val currentMonth = SimpleDateFormat(DateUtil.DATE_FORMAT_MONTH).let {
                // A null or unparsable month string throws here, and the catch falls back to the
                // current date.
                try {
                    it.parse(currentMonthStr)
                } catch (ex: Exception) {
                    Date()
                }
            }
            dateDialog.showYearMonth()
                .refreshsSelectedDate(currentMonth).show(childFragmentManager, "DateSelectDialog")
        }
        // Stores the picked month, but reloads only when the search box is blank, so results from
        // a typed search stay on screen.
        dateDialog.selectedDate.observe(viewLifecycleOwner, EventObserver {
            viewModel.month.setValue(it)
            val str = viewBinding.tvOrderSearch.text.toString()
            if (TextUtils.isEmpty(str.trim())) {
                refreshRecords()
            }
        })

        // A tap on a row's selector toggles that order unless the limit is reached. Deselecting is
        // always allowed.
        listAdapter?.selectClickLiveData?.observe(viewLifecycleOwner, EventObserver { model ->
            val showingOrders = viewModel.orders.value ?: listOf()
            val count = showingOrders.count { it.isSelected }
            // 判断 count 是否已达到 max
            val max = if (viewModel.filterType.value == 3) 1 else 1000
            if (count >= max && !model.isSelected) {
                viewModel.messageEvent.postValue(Event(viewModel.getAppContext().getString(R.string.invoice_select_toomore)))
                return@EventObserver
            }
            model.isSelected = !model.isSelected
            // Posting the same list fires the orders observer, which refreshes the rows, the
            // select-all icon and the summary.
            viewModel.orders.postValue(showingOrders)
        })
        // Passes the tapped order to the detail screen under
        // MakeInvoiceDetailFragment.EXTRA_DATA_KEY.
        listAdapter?.itemClickLiveData?.observe(viewLifecycleOwner, EventObserver { model ->
            findNavController().navigate(
                R.id.action_makeInvoiceListFragment_to_invoiceDetailFragment,
                bundleOf(MakeInvoiceDetailFragment.EXTRA_DATA_KEY to model)
            )
        })
        // Flips the current select-all value and copies it onto every shown order. With an empty
        // list, the orders observer then calls setSelectAll with false.
        viewBinding.selectIcon.setOnClickListener {
            // 切换全选状态
            val selectAll = !(viewModel.selectAll.value ?: false)
            viewModel.selectAll.postValue(selectAll)
            val showingOrders = viewModel.orders.value ?: listOf()
            showingOrders.forEach {
                it.isSelected = selectAll
            }
            viewModel.orders.postValue(showingOrders)
        }

        // Uses the first selected order in list order. If nothing is selected it only shows a hint
        // toast.
        viewBinding.goMakeInvoice.setOnClickListener {
            val selectOrders = viewModel.ordersLive.value ?: listOf()
            val selectOrder = selectOrders.find {
                it.isSelected
            }
            Log.e(TAG, "initListener: ${selectOrder}" + selectOrder?.payUserCode )
            if (selectOrder != null) {
                // With more than one order selected, the confirm hint is shown first and the OK
                // button runs the same branch as a single selection. Cancel does nothing beyond
                // dismissing.
                if (viewModel.getSelectedCount() > 1) {
                    val onCancelAction = {
                    }
                    val onConfrim = {
                        when (viewModel.filterTypeLive.value) {
                            3 -> {
                                viewModel.pay(requireContext(), selectOrder.orderNum, selectOrder.payUserCode)
                            }
                            else -> {
                                // Set before leaving, so this list reloads in onStart when the
                                // user comes back from the submit screen.
                                viewModel.firstLoad = true
                                findNavController().navigate(R.id.action_makeInvoiceListFragment_to_invoiceSubmitFragment)
                            }
                        }
                    }
                    // 合并开票提示框，先关闭已显示的提示框
                    hintDialog?.doDismiss()
                    val activity = requireActivity() as AppCompatActivity
                    // The dialog is built and shown inside a lock on the MessageDialog class, and
                    // the instance is returned out of the block.
                    val messageDialog = synchronized(MessageDialog::class.java) {
                        val dialog = MessageDialog.build(activity)
                        dialog.title = "提示"
                        dialog.okButtonText = "我知道了"
                        dialog.message = "选择合并开票完成后，无法冲正重新选择单程开票"
                        dialog.cancelButtonText = "取消"
                        dialog.otherButtonText = null
                        dialog.show()
                        dialog
                    }
                    // The OK and cancel listeners are set after the dialog is already shown, with
                    // refreshView called after each one.
                    messageDialog.okButtonClickListener = DismissAndInvokeListener(onConfrim)
                    messageDialog.refreshView()
                    messageDialog.cancelButtonClickListener = DismissAndInvokeSecondListener(onCancelAction)
                    messageDialog.refreshView()
                    messageDialog.setOnDismissListener(DismissAction(NoOpCallback))
                    // Kept so the next tap dismisses this hint before it shows a new one.
                    hintDialog = messageDialog
                } else {
                    // A single selected order skips the hint and acts at once, with the same
                    // filter-type branch as the confirm action.
                    when (viewModel.filterTypeLive.value) {
                        3 -> {
                            viewModel.pay(requireContext(), selectOrder.orderNum, selectOrder.payUserCode)
                        }
                        else -> {
                            viewModel.firstLoad = true
                            findNavController().navigate(R.id.action_makeInvoiceListFragment_to_invoiceSubmitFragment)
                        }
                    }
                }
            } else {
                ToastUtils.showShort(R.string.no_makeinvoice_record_select_hint)
            }

        }
        // Keeps the search field and searchTextLive in step: the field shows the LiveData value
        // and passes edits to setSearchText.
        viewBinding.tvOrderSearch.BidirectionalBindings(viewLifecycleOwner,viewModel.searchTextLive,viewModel::setSearchText)
        // Searches with the raw field text, which may be empty.
        viewBinding.ivSearch.setOnClickListener {
                viewModel.getOrderListByMobile(requireContext(),viewBinding.tvOrderSearch.text.toString())
        }
    }

    /**
     * Makes the app bar transparent, sets the title and toolbar colour, and paints the navigation
     * bar white. initView sets the title again, and for filter type 3 it uses the bind title, so
     * the title shown depends on which of the two runs later.
     */
    override fun initArguments() {
        val view = requireView()
        val appBarLayout = view.findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)
        appBarLayout?.setBackgroundColor(Color.TRANSPARENT)
        val title = getString(R.string.make_invoice_title)
        setFullScreenToolBarAndStatusBar(title,
            com.app.features.webview.R.color.color_3c93ff
        )
        val window = requireActivity().window
        window.navigationBarColor = Color.WHITE
    }

    override fun initView() {
        setFullScreenToolBarAndStatusBar(getString(R.string.make_invoice_title),
            com.app.features.webview.R.color.color_3c93ff
        )
        // Default button label. Filter type 3 replaces it below.
        viewBinding.goMakeInvoice.text = "去开票"
        viewBinding.llAllSelect.isVisible = false
        viewBinding.llGoMakeInvoice.isVisible = false
        Log.e(TAG, "initviewByType: ${viewModel.filterTypeLive.value}" )
        // Each filter type sets its own visible controls. A value not listed leaves only the
        // defaults above.
        when (viewModel.filterTypeLive.value) {
            0 -> {
                viewBinding.tvOrderSearch.isVisible = false
                viewBinding.ivSearch.isVisible = false
                viewBinding.ivScan.isVisible = false
                viewBinding.llSearch.isVisible = false
                viewBinding.clTop.isVisible = true
                viewBinding.tvInvoiceMonth.isVisible = true
                viewBinding.selectedOrderInfo.isVisible = true
                viewBinding.llAllSelect.isVisible = true
                viewBinding.orderUrl.isVisible = false
                viewBinding.ocrHint.isVisible = false
                viewBinding.tvInvoiceStatus.isVisible = true
            }
            1 -> {
                viewBinding.tvOrderSearch.isVisible = true
                viewBinding.ivSearch.isVisible = true
                viewBinding.tvInvoiceMonth.isVisible = true
                viewBinding.selectedOrderInfo.isVisible = true
                viewBinding.llSearch.isVisible = true
                viewBinding.clTop.isVisible = true
                viewBinding.llAllSelect.isVisible = true
                viewBinding.orderUrl.isVisible = true
                viewBinding.ocrHint.isVisible = true
                viewBinding.tvInvoiceStatus.isVisible = true
            }
            // Starts with the empty-binding placeholder and with the go-invoice bar hidden. A
            // later EmptyState from loadStateLive reveals the list and the bar.
            3 -> {
                viewBinding.tvOrderSearch.isVisible = true
                viewBinding.ivSearch.isVisible = true
                viewBinding.llSearch.isVisible = true
                viewBinding.clTop.isVisible = false
                viewBinding.tvInvoiceMonth.isVisible = false
                viewBinding.selectedOrderInfo.isVisible = false
                viewBinding.llAllSelect.isVisible = false
                viewBinding.goMakeInvoice.text = "绑定"
                viewBinding.llGoMakeInvoice.isVisible = false
                setFullScreenToolBarAndStatusBar(getString(R.string.make_invoice_bind_title),
                    com.app.features.webview.R.color.color_3c93ff
                )
                viewBinding.stateGroup.isVisible = true
                viewBinding.invoiceTitleList.isVisible = false
                viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.icon_nomessagefp)
                    viewBinding.stateText.setText(R.string.invoice_bind_order_empty)
                viewBinding.orderUrl.isVisible = true
                viewBinding.ocrHint.isVisible = true
                viewBinding.tvInvoiceStatus.isVisible = false
            }
            4 -> {
                viewBinding.tvOrderSearch.isVisible = false
                viewBinding.ivSearch.isVisible = false
                viewBinding.tvInvoiceMonth.isVisible = false
                viewBinding.llSearch.isVisible = false
                viewBinding.selectedOrderInfo.isVisible = true
                viewBinding.llAllSelect.isVisible = true
                viewBinding.orderUrl.isVisible = false
                viewBinding.ocrHint.isVisible = false
                viewBinding.tvInvoiceStatus.isVisible = false
            }
            2 -> {
                viewBinding.tvOrderSearch.isVisible = false
                viewBinding.ivSearch.isVisible = false
                viewBinding.tvInvoiceMonth.isVisible = false
                viewBinding.selectedOrderInfo.isVisible = true
                viewBinding.llAllSelect.isVisible = true
                viewBinding.llGoMakeInvoice.isVisible = true
                viewBinding.stateGroup.isVisible = false
                viewBinding.invoiceTitleList.isVisible = true
                viewBinding.orderUrl.isVisible = false
                viewBinding.ocrHint.isVisible = false
                viewBinding.tvInvoiceStatus.isVisible = true
                if (viewModel.filterTypeLive.value != 3) {
                    viewBinding.llAllSelect.isVisible = true
                } else {
                    viewBinding.llAllSelect.isVisible = false
                }
                viewBinding.llGoMakeInvoice.isVisible = true
            }
            else -> {}
        }
        viewBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(),com.app.features.webview.R.color.color_44a4ff))
        // Pull-to-refresh is turned off for the user here. The listener below still reloads if
        // refreshing is triggered.
        viewBinding.refreshLayout.setEnabled(false)

        // The spinner is cleared by the loadStateLive observer once a new state arrives.
        viewBinding.refreshLayout.setOnRefreshListener {
            refreshRecords()
        }
        viewBinding.invoiceTitleList.layoutManager = LinearLayoutManager(requireContext())
        listAdapter = InvoiceInfoAdapter()
        viewBinding.invoiceTitleList.adapter = listAdapter
        // Reloads when the view starts only if firstLoad is set. The flag is cleared first, so one
        // set of the flag causes one reload.
        viewLifecycleOwner.lifecycle.addObserver(object :DefaultLifecycleObserver{
            override fun onStart(owner: LifecycleOwner) {
                if (viewModel.firstLoad){
                    viewModel.firstLoad = false
                    refreshRecords()
                }
            }
        })
    }



    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "MakeInvoiceListFragment"
        /**
         * Private extension in the companion, so it is called like a member on this fragment. Only
         * filter types 0 and 1 load anything, and other types do nothing.
         */
        private fun MakeInvoiceListFragment.refreshRecords() {
            Log.e(TAG, "refreshRecords: ")
            when (viewModel.filterTypeLive.value) {
                0 -> {
                    // 按所选月份和车辆查询待开票订单
                    val context = requireContext()
                    // A missing month becomes an empty string before it is converted from
                    // DATE_FORMAT_MONTH to DATE_FORMAT_MONTH_NUMBER.
                    val dateTime = viewModel.month.value ?: ""
                    val formatDate = DateUtil.strToStr(dateTime, DateUtil.DATE_FORMAT_MONTH, DateUtil.DATE_FORMAT_MONTH_NUMBER)
                    val plateNum = viewModel.plateNumberInput.value
                    // A missing plate colour is sent as 0, and the plate number is sent as it is,
                    // possibly null.
                    val plateColor = viewModel.plateColor.value ?: 0
                    val apiRepository = ApiRepository.getInstance()
                    // The response goes through PipelineTransformer with the response mapper,
                    // error mapper, auth retry and global logger. RetryOnAuthError needs the
                    // context to be a FragmentActivity, so the cast throws otherwise.
                    val request = ApiStrategy.getInstance().provideApiService(context)
                        .listWaitByBindVeh(formatDate, plateColor, plateNum)
                        .compose(
                            PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(context as FragmentActivity),
                                GlobalErrorLogger
                            )
                        )
                    // The subscription is added to the view model's disposables and bound to the
                    // context's lifecycle. The result and any error are passed to the order-list
                    // handlers, which update the view model.
                    viewModel.disposables.add(
                        apiRepository.bindLifecycle(request, context)
                            .subscribe(OrderListSuccessHandler(viewModel), OrderListErrorHandler(viewModel))
                    )
                }
                1 -> {
                    // Filter type 1 reloads by mobile with an empty query, not with the text in
                    // the search box.
                    viewModel.getOrderListByMobile(requireContext(),"")
                }

                else -> {}
            }
        }
    }
}
