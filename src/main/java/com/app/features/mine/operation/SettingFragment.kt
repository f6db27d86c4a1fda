package com.app.features.mine.operation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.account.bind.viewmodel.SettingViewModel2
import app.account.bind.viewmodel.UpdateViewModel
import app.account.bind.viewmodel.ViewModelFactory
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.features.mine.operation.handlers.ShareLogCallback
import app.features.mine.operation.handlers.ShowUpdateDialogLambda
import com.afollestad.materialdialogs.MaterialDialog
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.SystemTools
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import unnamed.SettingLogoutHandler
import unnamed.SwitchConsumer
import java.util.concurrent.TimeUnit

/**
 * 设置 (http://www.mine.com/setting/view): log out, check for update, cancel the account, agreements,
 * hotline, third-party account binding, change password, share the log file, app details.
 * The rows run SwitchConsumer 0..9; results come back through SettingLogoutHandler and the dialogs.
 */
class SettingFragment : HintFragment(R.layout.fragment_setting) {

    val settingViewModel: UpdateViewModel by viewModels { ViewModelFactory(requireContext(), ApiRepository.getInstance()) }
    val userViewModel: SettingViewModel2 by viewModels { ViewModelFactory(requireContext(), ApiRepository.getInstance()) }
    lateinit var updateDialog: MaterialDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_soft_version_number).text = SystemTools.getCurrentVersionName(requireContext())
        val rows = intArrayOf(R.id.btn_exit_login, R.id.rl_soft_version, R.id.rl_sign_out_account, R.id.rl_user_agreement,
            R.id.rl_user_privacy, R.id.tv_hotline, R.id.rl_account_bind, R.id.rl_change_user_pwd, R.id.btn_share_log, R.id.rl_app)
        for (switchingField in rows.indices) {
            addDisposable(view.findViewById<View>(rows[switchingField]).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(SwitchConsumer<Unit>(switchingField, this)))
        }
        settingViewModel.updateInfo.observe(viewLifecycleOwner, EventObserver(ShowUpdateDialogLambda(this)))
        settingViewModel.message.observe(viewLifecycleOwner, EventObserver(SettingLogoutHandler(0, this)))
        userViewModel.settingResult.observe(viewLifecycleOwner, EventObserver(SettingLogoutHandler(1, this)))
        userViewModel.logFiles.observe(viewLifecycleOwner, EventObserver { files ->
            @Suppress("UNCHECKED_CAST")
            ShareLogCallback(this).invoke(files as HashMap<Any, Any>)
        })
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.setting))
    }
}
