/*
 * Shows the order-submission step of a multi-step flow: it styles the shared toolbar and
 * status-bar spacer, marks the step indicator, and fills the product card from the repository of
 * the nav-graph-scoped ProductListViewModel. On confirmation it sends a status update whose result
 * goes through BaseModelConsumer or BaseModelErrorConsumer into repository.baseModel. The fragment
 * observes that value to navigate to the success screen or toast the error. The observer is
 * registered in onViewCreated, before any click can fire, and the loading indicator shown before
 * the request is dismissed on both outcomes.
 */
package com.app.features.etc.handling

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.base.ui.HintFragment
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.display.StatusBarHelper
import app.document.upload.BaseModelConsumer
import app.document.upload.BaseModelErrorConsumer
import app.etc.handling.listeners.OrderSubmitBackClick
import app.etc.handling.listeners.ViewHeightUpdater
import app.hintdialog.showHintOneOptional
import app.invoice.steps.StepIndicator
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import app.attrs.RemoteRepository
import app.vehicle.viewmodel.ProductListViewModel
import com.app.features.etc.handling.databinding.FragmentOrderSubmitBinding
import com.app.features.webview.R as WebviewR
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class OrderSubmitFragment : HintFragment(R.layout.fragment_order_submit) {

    private val viewBinding by FragmentViewBindingDelegate(FragmentOrderSubmitBinding::bind)

    /**
     * Scoped to the selectProductFragment graph entry, so the product chosen on an earlier screen
     * is still held in repository.selectedProduct here.
     */
    private val viewModel: ProductListViewModel by navGraphViewModels(R.id.selectProductFragment)

    /**
     * Only delegates to super, so no view cleanup is added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        val vvStatusBar = this.requireView().findViewById<View>(WebviewR.id.vv_status_bar)
        // Ties the spacer's height to the top inset for as long as the view lifecycle is active.
        StatusBarHelper.topInset.observe(
            viewLifecycleOwner,
            ViewHeightUpdater<Any>(vvStatusBar)
        )
        val toolbar = this.requireView().findViewById<Toolbar>(WebviewR.id.common_toolbar)
        val tvTitle = this.requireView().findViewById<AppCompatTextView>(WebviewR.id.tv_title)

        // Safe calls let the rest of the setup run even if the layout has no toolbar or title
        // view.
        toolbar?.setNavigationIcon(WebviewR.mipmap.icon_login_back)

        toolbar?.setNavigationOnClickListener (OrderSubmitBackClick (this@OrderSubmitFragment));
        StatusBarHelper.setLightStatusBars(requireActivity(), false)

        tvTitle?.setTextColor(Color.WHITE)
        toolbar?.setBackgroundResource(WebviewR.drawable.bg_gradient_3f5efb_506cfc_0dp)
        vvStatusBar.setBackgroundResource(WebviewR.drawable.bg_gradient_3f5efb_506cfc_0dp)
        tvTitle?.setText(getString(WebviewR.string.icbc_etc_handing))

        // Marks this screen as step 2 of the indicator.
        StepIndicator.updateSteps(2, requireView())
        viewBinding.nextBtn.setOnClickListener{
            // Confirm does all the work; cancel only closes the dialog.
            showHintOneOptional(
                "确定提交ETC申办订单？",
                cancel = {
                },
                confirm = {
                    showLoading()
                    val activityContext = requireContext()
                    val listNo = arguments?.getString("ListNo")
                    val repository = viewModel.repository
                    val productId = repository.selectedProduct?.productId?.toIntOrNull()
                    repository.compositeDisposable.add(
                        RemoteRepository.getInstance().applyContextFirst(
                            ApiStrategy.getInstance().provideApiService(activityContext)
                                .updateStatus("102", 2, listNo, productId, 1)
                                .compose(
                                    PipelineTransformer(
                                        ResponseMapper,
                                        ErrorMapper,
                                        RetryOnAuthError(activityContext as FragmentActivity),
                                        GlobalErrorLogger
                                    )
                                ),
                            activityContext
                        ).subscribe(BaseModelConsumer(repository), BaseModelErrorConsumer(repository))
                    )
                }
            )
        }

        Glide.with(requireContext()).asBitmap().load(viewModel.repository.selectedProduct?.image).into(viewBinding.productIcon)
        viewBinding.productName.text = viewModel.repository.selectedProduct?.name ?:""
        // The price is read as an integer in fen, and a missing or non-numeric value falls back to
        // 0 before conversion to a yuan string.
        viewBinding.productMoney.text = StringBuilder("" +"￥").append(
            StringUtil.fenIntToYuanStr(
                viewModel.repository.selectedProduct?.price?.toIntOrNull() ?:0))
        // OR-ing in the strike-through flag keeps the paint flags already set on the view.
        viewBinding.productMoney.paintFlags = viewBinding.productMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.productText.text = viewModel.repository.selectedProduct?.comment ?:""
        // The result of the submit request arrives here rather than in the click handler.
        viewModel.repository.baseModel.observe(viewLifecycleOwner,
            EventObserver { it ->
                it.onSuccess {
                    dismissLoading()
                    // Only a successful submit leaves this screen.
                    findNavController().navigate(R.id.action_orderSubmitFragment_to_etcHandlingSuccessFragment)

                }
                it.onFailure {
                    dismissLoading()
                    // A null or empty error message shows no toast, and the user stays on this
                    // screen.
                    it.message?.let {
                        if (it.isNotEmpty()) {
                            ToastUtils.showShort(it)
                        }
                    }
                }
            }
        )


    }

    /**
     * Declares no members.
     */
    companion object
}
