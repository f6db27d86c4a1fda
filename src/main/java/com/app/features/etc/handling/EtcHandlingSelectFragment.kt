/*
 * Shows a screen with three ways to apply. The app option navigates to the guide destination, and
 * the other two options show the same fixed hint message. It restyles the shared toolbar and the
 * status-bar spacer view to a white background with a black title and light status bars, and it
 * applies the status-bar setting again on every start. The vehicle info view model comes from the
 * guide fragment's back stack entry, so that entry must be on the navigation back stack when the
 * model is first accessed.
 */
package com.app.features.etc.handling

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.dialog.AccountSelectDialog
import app.etc.handling.listeners.EtcSelectBackClick
import app.etc.handling.listeners.ViewHeightObserver2
import app.hintdialog.HintDialogs
import app.vehicle.viewmodel.VehicleInfoViewModel
import com.app.features.etc.handling.databinding.FragmentEtcHandlingSelectBinding
import com.app.features.webview.R as WebviewR
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class EtcHandlingSelectFragment : HintFragment() {
    /**
     * Binds an already inflated view. onCreateView inflates the layout itself, so viewBinding can
     * only be used after the view exists.
     */
    private val viewBindingDelegate = FragmentViewBindingDelegate(FragmentEtcHandlingSelectBinding::bind)
    private val viewBinding: FragmentEtcHandlingSelectBinding by viewBindingDelegate
    /**
     * Resolved on first use and then cached. getBackStackEntry throws IllegalArgumentException if
     * the guide destination is not on the back stack at that moment.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.etcHandlingGuideFragment)
    }

    // Scoped to the guide fragment's back stack entry
    private val viewModel: VehicleInfoViewModel by createViewModelLazy(
        VehicleInfoViewModel::class,
        storeProducer = {
            this.backStackEntry.viewModelStore
        },
        factoryProducer = {
            this.backStackEntry.defaultViewModelProviderFactory
        }
    )

    /**
     * The dialog instance is created only on first access to lazyHelper.
     */
    private  val lazyHelper by lazy {
        AccountSelectDialog()
    }

    /**
     * Applies light status bars right away, then applies them again 200 ms later, so a change made
     * in between is overridden.
     */
    private fun refreshStatusBar() {
        StatusBarHelper.setLightStatusBars(requireActivity(),true)
        requireView().postDelayed({
            StatusBarHelper.setLightStatusBars(requireActivity(),true)
        },200)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_etc_handling_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vvStatusBar = requireView().findViewById<View>(WebviewR.id.vv_status_bar)
        // Feeds each top-inset value to ViewHeightObserver2 together with the spacer view. Because
        // the observer is tied to viewLifecycleOwner, it is removed when the view is destroyed.
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightObserver2(vvStatusBar))


        val commonToolbar =  requireView().findViewById<Toolbar>(WebviewR.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(WebviewR.id.tv_title)
        // These toolbar and title calls use safe calls, so they are skipped if the layout lacks
        // these views.
        commonToolbar?.setNavigationIcon(WebviewR.mipmap.ic_back_black)
        commonToolbar?.setNavigationOnClickListener(EtcSelectBackClick(this))
        tvTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                WebviewR.color.color_000000
            )
        )
        refreshStatusBar()
        commonToolbar?.setBackgroundColor(Color.WHITE)
        vvStatusBar.setBackgroundColor(Color.WHITE)
        tvTitle?.text = getString(WebviewR.string.tc_apply_select)

        // onStart runs each time the view returns to the started state, for example when coming
        // back from another screen, and the status bar style is restored then.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                refreshStatusBar()
            }
        })

         viewBinding.llAppApply.setOnClickListener {
             findNavController().navigate(R.id.action_etcHandlingSelectFragment_to_etcHandlingGuideFragment)
         }
         // This option and the next one show the identical fixed message through HintDialogs.
         viewBinding.llWxApply.setOnClickListener {
             HintDialogs.showMessage(this, "办理方式请咨询官方客服热线：0471-12328")
         }
         viewBinding.llFmApply.setOnClickListener {
             HintDialogs.showMessage(this, "办理方式请咨询官方客服热线：0471-12328")
         }
    }
}
