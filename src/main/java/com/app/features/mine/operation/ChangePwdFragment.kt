package com.app.features.mine.operation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.account.bind.viewmodel.ChangePwdViewModel
import app.account.bind.viewmodel.ViewModelFactory
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.features.mine.operation.handlers.ChangePwdSubmitAction
import app.features.mine.operation.handlers.ChangePwdSuccessHandler
import app.preference.MmkvPreference
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

/**
 * 修改密码: old password, new password twice (sent as MD5) for the signed-in phone number.
 */
class ChangePwdFragment : HintFragment(R.layout.fragment_change_pwd) {

    val viewModel: ChangePwdViewModel by viewModels { ViewModelFactory(requireContext(), ApiRepository.getInstance()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_phone_no).text =
            MmkvPreference.getExitClearStore().store.decodeString("account_tel", "")
        viewModel.result.observe(viewLifecycleOwner, EventObserver(ChangePwdSuccessHandler(this)))
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_confirm_change).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(ChangePwdSubmitAction<Unit>(this)))
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_change_pwd))
    }
}
