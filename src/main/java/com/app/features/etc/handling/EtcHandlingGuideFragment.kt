/*
 * Entry screen of the handling flow. It paints the toolbar and status bar white with dark icons,
 * and each time the view starts it queries the open account list through the remote pipeline.
 * Results and errors reach handler objects through the shared VehicleInfoViewModel. The navigation
 * button clears the view model's step, path and form state in resetAndNavigate, then picks the
 * next screen from plateService.moduleName.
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.remote.request.PipelineTransformer
import app.attrs.RemoteRepository
import app.display.StatusBarHelper
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.base.ui.HintFragment
import app.etc.handling.listeners.EtcGuideBackClick
import app.etc.handling.listeners.EtcGuideDataHandler
import app.etc.handling.listeners.EtcGuideRefreshHandler
import app.etc.handling.listeners.ViewHeightObserverCopy
import app.etc.handling.dialog.AccountSelectDialog
import app.vehicle.viewmodel.ProductListErrorObserver
import app.vehicle.viewmodel.ProductListObserver
import app.vehicle.viewmodel.VehicleInfoViewModel
import com.app.features.etc.handling.databinding.FragmentEtcHandlingGuideBinding
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class EtcHandlingGuideFragment : HintFragment() {
    private val viewBinding by FragmentViewBindingDelegate(FragmentEtcHandlingGuideBinding::bind)

    // Shared with the other screens of the handling flow through the guide's back stack entry
    private val viewModel: VehicleInfoViewModel by navGraphViewModels(R.id.etcHandlingGuideFragment)

    /**
     * Created on first access and kept for the fragment's lifetime.
     */
    val repository: AccountSelectDialog by lazy { AccountSelectDialog() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declared non-null, so the layout must contain this view; a null lookup fails at this
        // assignment.
        val statusBarView: View = requireView().findViewById(com.app.features.webview.R.id.vv_status_bar)
        // The observer gets the top inset and, going by its name, applies it to the status bar
        // view's height, bound to the view lifecycle.
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightObserverCopy(statusBarView))
        val mToolbar: Toolbar? = requireView().findViewById(com.app.features.webview.R.id.common_toolbar)
        val mTvTitle: AppCompatTextView? = requireView().findViewById(com.app.features.webview.R.id.tv_title)
        mToolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.ic_back_black)
        mToolbar?.setNavigationOnClickListener(EtcGuideBackClick(this))
        mTvTitle?.setTextColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_000000))
        applyStatusBar()
        mToolbar?.setBackgroundColor(Color.WHITE)

        statusBarView.setBackgroundColor(Color.WHITE)

        mTvTitle?.text = getString(com.app.features.webview.R.string.icbc_etc_handing)

        viewBinding.navigationBtn.run {
            setOnClickListener {
                // Clearing moduleName here means the check in resetAndNavigate always picks the
                // user info image screen when this button is pressed.
                viewModel.plateService.moduleName = null
                resetAndNavigate(this@EtcHandlingGuideFragment)
            }
        }
        viewModel.run {
            // Both streams are bound to viewLifecycleOwner, so the handlers stop receiving when
            // the view is destroyed.
            result.observe(viewLifecycleOwner, EventObserver(EtcGuideDataHandler(this@EtcHandlingGuideFragment)))
            error.observe(viewLifecycleOwner, EventObserver(EtcGuideRefreshHandler(this@EtcHandlingGuideFragment)))
        }

        // onStart runs on every start of the view, including a return from a later screen, so the
        // query is repeated each time.
        val callback = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val context = requireContext()
                // Reloads the open account list every time the view starts
                viewModel.run {
                    val disposable = RemoteRepository.getInstance().bindLifecycle(
                        ApiStrategy.getInstance().provideApiService(context)
                            .queryOpenAcctList("102")
                            .compose(
                                PipelineTransformer(
                                    ResponseMapper,
                                    ErrorMapper,
                                    RetryOnAuthError(context as FragmentActivity),
                                    GlobalErrorLogger
                                )
                            ),
                        context
                    ).subscribe(ProductListObserver<Any>(this), ProductListErrorObserver<Throwable>(this))
                    // Kept in the view model's compositeDisposable, so the subscription's lifetime
                    // follows that container, not this callback.
                    compositeDisposable.add(disposable)
                }
                // Reapplies the light status bar on every start, since other screens may have
                // changed it.
                applyStatusBar()
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(callback)
    }

    private fun applyStatusBar() {
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        // Sets the flag again after 200 ms so a change made by other code in that window is
        // overwritten; activity?.let skips it if the fragment has detached by then.
        requireView().postDelayed({
            activity?.let { StatusBarHelper.setLightStatusBars(it, true) }
        }, 200)
    }
    /**
     * cachedValue and combinedPath are cleared at once, but postValue delivers the empty strings
     * on a later main-thread pass, after navigate has already been called.
     */
    fun resetAndNavigate(frag: EtcHandlingGuideFragment) {
        frag.run {
            viewModel.plateRepository.run {
                cachedValue = null
                mutableStatus.postValue("")
                mutableMessage.postValue("")
                mutableSummary.postValue("")
            }

            viewModel.plateStore.run {
                combinedPath = null
                mutablePath.postValue("")
                mutableStatus.postValue("")
                mutableMessage.postValue("")
            }

            viewModel.plateService.run {
                mutableFirstStep.postValue("")
                mutableSecondStep.postValue("")
                mutableThirdStep.postValue("")
                mutableFourthStep.postValue("")
            }
            viewModel.formStore.resetInputs()
            viewModel.formStore.clearCategory()

            // A null moduleName leads to the user info image screen, and any other value leads to
            // the vehicle plate info screen.
            if (viewModel.plateService.moduleName == null) {
                findNavController().navigate(R.id.action_etcHandlingGuideFragment_to_userInfoImgSelectFragment)
            } else {
                findNavController().navigate(R.id.action_etcHandlingGuideFragment_to_vehiclePlateInfoFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated here, and viewBinding binds to it later through the delegate.
        return inflater.inflate(R.layout.fragment_etc_handling_guide, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
