package com.app

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import app.account.bind.viewmodel.UpdateViewModel
import app.account.bind.viewmodel.ViewModelFactory
import app.attrs.ApiRepository
import app.base.ui.IndexFeaturesFragment
import app.core.bootstrap.BaseApplication
import com.afollestad.materialdialogs.MaterialDialog
import app.logo.LogoNavigationAction
import app.logo.LogoVisibilityAction
import app.logo.PermissionRationale
import app.logo.PermissionResultListener
import app.logo.PrivacyDialogFragment
import app.logo.UpdateCheckAction
import app.preference.MmkvPreference
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.permissionx.guolindev.PermissionX
import com.privevia.nmairrecharge.R

/**
 * 启动页: privacy consent, permissions, version check (update dialog), then guide or home.
 */
class LogoFragment : IndexFeaturesFragment(R.layout.fragment_logo) {
    val TAG = "LogoFragment"

    /** Permission result: true when all were granted. */
    val eventLiveData = MutableLiveData<Event<Boolean>>()

    val viewModel: LogoViewModel by activityViewModels()

    val mainViewModel: UpdateViewModel by ViewModelLazy(UpdateViewModel::class, { viewModelStore },
        { ViewModelFactory(requireActivity(), ApiRepository.getInstance()) })

    /** The update dialog, while shown. */
    var helper: MaterialDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigation = LogoNavigationAction(this)
        eventLiveData.observe(viewLifecycleOwner, EventObserver(LogoVisibilityAction(this)))
        mainViewModel.updateInfo.observe(viewLifecycleOwner, EventObserver(UpdateCheckAction(this)))
        mainViewModel.message.observe(viewLifecycleOwner, EventObserver(navigation))
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver(navigation))
        viewModel.permission.observe(viewLifecycleOwner, EventObserver { requestPermissions() })
        if (MmkvPreference.getPerpetualSaveStore().store.getBoolean("privacy_dialog_argee", false)) {
            viewModel.oauth()
        } else {
            val privacyTag = PrivacyDialogFragment::class.java.simpleName
            val restoredDialog = childFragmentManager.findFragmentByTag(privacyTag) as? PrivacyDialogFragment
            if (restoredDialog == null && savedInstanceState != null) return
            val privacyDialog = restoredDialog ?: PrivacyDialogFragment()
            privacyDialog.agreed.observe(viewLifecycleOwner, EventObserver {
                (requireActivity().application as BaseApplication).initAfterPrivacy()
                viewModel.oauth()
            })
            if (restoredDialog == null) privacyDialog.show(childFragmentManager, privacyTag)
        }
    }

    private fun requestPermissions() {
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onExplainRequestReason(PermissionRationale)
            .request(PermissionResultListener(this))
    }

    override fun onDestroyView() {
        helper?.dismiss()
        helper = null
        super.onDestroyView()
    }
}
