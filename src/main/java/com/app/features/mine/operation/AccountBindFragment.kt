package com.app.features.mine.operation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.account.bind.viewmodel.AccountBindViewModel
import app.account.bind.viewmodel.ViewModelFactory
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.features.mine.operation.handlers.AlipayAuthResultHandler
import app.features.mine.operation.handlers.AlipayBindConsumer
import app.features.mine.operation.handlers.AlipayUnbindConsumer
import app.features.mine.operation.handlers.BindInfoResultHandler
import app.features.mine.operation.handlers.WechatBindConsumer
import app.features.mine.operation.handlers.WechatUnbindConsumer
import com.app.common.pay.alipay.AuthResult
import com.app.library.remote.data.model.bean.UserBindInfo
import com.app.library.tools.components.utils.EventObserver
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import unnamed.BindResultCallback
import java.util.concurrent.TimeUnit

/**
 * 第三方账号绑定: bind or unbind WeChat (authType 1) and Alipay (authType 2) to the signed-in account.
 */
class AccountBindFragment : HintFragment(R.layout.fragment_account_bind) {

    val bindViewModel: AccountBindViewModel by viewModels { ViewModelFactory(requireContext(), ApiRepository.getInstance()) }
    var bindInfo: UserBindInfo? = null
    var authType = 0
    val authResultWhat = 1

    @SuppressLint("HandlerLeak")
    val authHandler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.what == authResultWhat) {
            @Suppress("UNCHECKED_CAST")
            val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
            // resultStatus 9000 with result_code 200 is a granted authorisation
            if (TextUtils.equals(authResult.resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                bindViewModel.bindThirdAccount2(requireContext(), 2, authResult.authCode)
            }
        }
        true
    }

    private val wxAuthReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("WXAuthResult", -1) == 0) {
                bindViewModel.bindThirdAccount2(requireContext(), 1, intent.getStringExtra("WXAuthCode").orEmpty())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDisposable(view.findViewById<View>(R.id.tv_bind_wechat).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(WechatBindConsumer<Unit>(this)))
        addDisposable(view.findViewById<View>(R.id.tv_unbind_wechat).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(WechatUnbindConsumer<Unit>(this)))
        addDisposable(view.findViewById<View>(R.id.tv_bind_alipay).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(AlipayBindConsumer<Unit>(this)))
        addDisposable(view.findViewById<View>(R.id.tv_unbind_alipay).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(AlipayUnbindConsumer(this)))
        bindViewModel.userBindInfo.observe(viewLifecycleOwner, EventObserver(BindInfoResultHandler(this)))
        bindViewModel.thirdAccountResult.observe(viewLifecycleOwner, EventObserver(BindResultCallback(0, this)))
        bindViewModel.unbindStatus.observe(viewLifecycleOwner, EventObserver(BindResultCallback(1, this)))
        bindViewModel.alipayAuthHelper.aliUrlResult.observe(viewLifecycleOwner, EventObserver(AlipayAuthResultHandler(this)))
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(wxAuthReceiver, IntentFilter("com.privevia.broadcast.weixinloginauth"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireActivity().registerReceiver(wxAuthReceiver, IntentFilter("com.privevia.broadcast.weixinloginauth"), "com.privevia.nmairrecharge.permission.WX_AUTH", null)
        }
        bindViewModel.loadAccountBindList(requireContext())
    }

    override fun onDestroyView() {
        requireActivity().unregisterReceiver(wxAuthReceiver)
        super.onDestroyView()
    }

    /** Shows bind or unbind for each account according to [bindInfo] (an id of 0 is unbound). */
    fun updateBindState() {
        val root = view ?: return
        val wx = (bindInfo?.wxBindId ?: 0L) != 0L
        val ali = (bindInfo?.alipayBindId ?: 0L) != 0L
        root.findViewById<TextView>(R.id.tv_bind_wechat).visibility = if (wx) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tv_unbind_wechat).visibility = if (wx) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tv_bind_alipay).visibility = if (ali) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tv_unbind_alipay).visibility = if (ali) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun updateBindState(fragment: AccountBindFragment) = fragment.updateBindState()
    }
}
