/*
 * Shows the detail of one ETC order record as a destination in a navigation graph. When the view
 * is created, the fragment styles the shared status bar view and toolbar white with dark text and
 * light status bars, and gives three views one click listener class, told apart by an index. Each
 * time the view starts, it asks a view model tied to this destination's back stack entry to load
 * the detail for the "ListNo" argument. Four view model streams (detail, status, close event,
 * result) are observed with the view's lifecycle, so they stop delivering once the view is
 * destroyed.
 */
package com.app.features.mine.operation.etcorder

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.mine.etcorder.ui.BackClickListener4
import app.mine.etcorder.ui.DetailErrorLambda
import app.mine.etcorder.ui.DetailLoadLambda
import app.mine.etcorder.ui.LayoutHeightObserver
import app.mine.etcorder.ui.OrderDetailObserver
import app.mine.etcorder.ui.OrderStateObserver2
import app.account.bind.viewmodel.OrderDetailViewModel
import com.app.features.mine.operation.databinding.FragmentEtcorderRecordDetailBinding
import com.app.features.webview.R as WebviewR
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import kotlinx.coroutines.launch
import unnamed.EtcOrderRecordClickListener

class EtcOrderRecordDetailFragment :
    HintFragment(R.layout.fragment_etcorder_record_detail) {

    val viewBinding: FragmentEtcorderRecordDetailBinding by FragmentViewBindingDelegate(FragmentEtcorderRecordDetailBinding::bind)

    // Scoped to this destination's back stack entry
    val viewModel: OrderDetailViewModel by run {
        // The entry is looked up lazily, only when the view model is first used. getBackStackEntry
        // throws if this destination is not on the back stack. Any fragment that asks for the same
        // entry shares this view model instance.
        val backStackEntry by lazy {
            findNavController().getBackStackEntry(R.id.etcOrderRecordDetailFragment)
        }
        createViewModelLazy(
            viewModelClass = OrderDetailViewModel::class,
            storeProducer = { backStackEntry.viewModelStore },
            factoryProducer = { backStackEntry.defaultViewModelProviderFactory },
        )
    }

    companion object {
        /**
         * Builds the arguments bundle, not the fragment. Both values may be null; only "ListNo" is
         * read here, and a null one is passed on to loadOrderDetail unchanged.
         */
        fun newInstance(listNo: String?, imageUrl: String?): Bundle =
            bundleOf("ListNo" to listNo, "ImageUrl" to imageUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBarView = requireView().findViewById<View>(WebviewR.id.vv_status_bar)
        // Observing with viewLifecycleOwner ties inset updates to the view, so a recreated view
        // registers again.
        StatusBarHelper.topInset.observe(
            viewLifecycleOwner,
            LayoutHeightObserver(statusBarView),
        )

        val toolbar = requireView().findViewById<Toolbar>(WebviewR.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(WebviewR.id.tv_title)
        // The toolbar and title are looked up as nullable, so if the layout lacks them these
        // styling steps are skipped.
        toolbar?.setNavigationIcon(WebviewR.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(BackClickListener4(this))

        // Light status bars make the system icons dark, so they stay visible against the white
        // status bar view set below.
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        tvTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                WebviewR.color.color_000000,
            ),
        )
        toolbar?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                WebviewR.color.color_ffffff,
            ),
        )

        statusBarView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), WebviewR.color.color_ffffff),
        )
        tvTitle?.text = getString(WebviewR.string.order_detail)

        // One listener class handles all three views; the index (0, 1 or 2) passed with the
        // fragment selects the action.
        viewBinding.textSixteen.setOnClickListener(EtcOrderRecordClickListener(0, this))

        viewBinding.textFifteen.setOnClickListener(EtcOrderRecordClickListener(1, this))

        viewBinding.submitButton.setOnClickListener(EtcOrderRecordClickListener(2, this))

        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // onStart runs on every start of the view, including returning from another screen
                // or from the background, so the detail is reloaded each time.
                override fun onStart(owner: LifecycleOwner) {
                    lifecycleScope.launch {
                        viewModel.loadOrderDetail(requireContext(), arguments?.getString("ListNo"))
                    }
                }
            },
        )

        viewModel.orderDetail.observe(
            viewLifecycleOwner,
            OrderDetailObserver(this),
        )

        viewModel.status.observe(
            viewLifecycleOwner,
            OrderStateObserver2(this),
        )

        // Unlike orderDetail and status, closeEvent and result are passed through EventObserver
        // before reaching their handlers.
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            EventObserver(DetailLoadLambda(this)),
        )

        viewModel.result.observe(
            viewLifecycleOwner,
            EventObserver(DetailErrorLambda(this)),
        )
    }
}
