/*
 * Drives a phone-number login screen: the phone and code fields are two-way bound to the view
 * model, and click handlers send either an SMS code request or a login request through the API
 * service. Both requests go through the same pipeline of response mapping, error mapping, auth
 * retry and logging, and they post results or failures back to view-model LiveData. Observers in
 * initLiveData turn those values into toasts, the agreement icon, a 120-second resend countdown on
 * the code button, and navigation to the index screen after a successful third-party login. The
 * login request passes the module of the last SMS-code result, or null if none has arrived.
 */
package com.app.features.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.login.ui.DefaultTextStyle
import app.login.ui.PrivacyPolicyStyle
import app.login.ui.UserAgreementStyle
import app.account.login.PhoneLoginViewModel
import app.account.login.LoginFailureConsumer
import app.account.login.LoginSuccessConsumer
import app.attrs.ApiRepository
import app.ble.scan.getAppContext
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import core.data.local.constants.CommonConstants
import app.remote.request.PipelineTransformer
import app.ui.common.ext.bindTwoWayText
import app.ui.common.ext.setupFullScreenToolbar
import app.util.throttleClick
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.webview.R as WebViewR
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.nmairrecharge.R
import app.text.span.setSpanText

/**
 * Keeps the host LoginActivity from onCreate and a single CountDownTimer for the fragment's whole
 * lifetime, which is restarted for each sent code.
 */
class LoginByPhoneFragment : BaseArchitectureFragment(R.layout.fragment_login_by_phone) {

    val viewModel: PhoneLoginViewModel by viewModels()
    /**
     * Countdown length in milliseconds: 2 * 60 * 1000 = 120000, so two minutes pass before
     * onFinish re-enables the code button.
     */
    val initialCountDownTime = 2 * 60 * 1000
    /**
     * Tick period in milliseconds; because labels round down to whole seconds, each second's label
     * is written about five times.
     */
    val countDownInterval = 200
    /**
     * Set in onCreate; its loginFlag is cleared before each SMS or login request, and the ?. calls
     * skip this while it is null.
     */
    var loginActivity: LoginActivity? = null

    override fun initView() {
        val type = extraType
        // An argument value of 2 selects the first message; any other value, including null when
        // there are no arguments, selects the second.
        val message =
            if (type == 2) "绑定星河通账号后,可通过支付宝一键登录" else "绑定星河通账号后,可通过微信一键登录"
        requireView().findViewById<TextView>(R.id.tv_top_message).text = message
        // Builds the footer from three spans: plain lead text in DefaultTextStyle, then the user
        // agreement and the privacy policy, each style given this fragment.
        requireView().findViewById<TextView>(R.id.bottom_text_1).setSpanText(
            {
                append("首次登录会自动创建新账号。且代表同意", DefaultTextStyle)
                append("《星河通用户协议》", UserAgreementStyle(this@LoginByPhoneFragment))
                append("《用户隐私协议》", PrivacyPolicyStyle(this@LoginByPhoneFragment))
            })

        requireView().findViewById<AppCompatEditText>(R.id.ed_phone).let { phone ->
            phone.bindTwoWayText(viewLifecycleOwner, viewModel.phoneInput) { actual ->
                // A number that does not start with 1 loses its first character
                val newPhone = when {
                    // Null or empty input clears the stored phone.
                    actual.isNullOrEmpty() -> ""
                    actual.startsWith("1") -> actual
                    else -> kotlin.runCatching {
                        actual.substring(1, actual.length)
                    }.getOrDefault("")
                }
                viewModel.phone.value = newPhone
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.ed_code)
            .bindTwoWayText(
                lifecycleOwner = viewLifecycleOwner,
                observeData = viewModel.codeInput,
                callback = { viewModel.code.value = it ?: "" })
    }

    override fun initListeners() {

    }

    override fun initArguments() {
        // Makes the app bar transparent; the ?. skips this when the layout has no view with that
        // id.
        requireView().findViewById<AppBarLayout>(WebViewR.id.abl_layout)?.run {
            setBackgroundColor(Color.TRANSPARENT)
        }
        setupFullScreenToolbar(
            title = "",
            titleColor = WebViewR.color.color_ffffff,
            isLightMode = true
        )
        requireActivity().run {
            window.navigationBarColor = Color.WHITE
        }
    }

    override fun initObservers() {
        // Every button here uses throttleClick tied to lifecycleScope; cancel hands off to the
        // activity's back handling.
        requireView().findViewById<TextView>(R.id.tv_cancel).throttleClick(
            lifecycleScope = lifecycleScope,
            listener = {
                requireActivity().onBackPressed()
            })
        requireView().findViewById<TextView>(WebViewR.id.btn_get_code)
            .throttleClick(lifecycleScope, listener = {
                sendLoginVC()
            })
        // The agreement choice is kept in viewModel.loading, which startLogin requires to be true.
        requireView().findViewById<AppCompatImageView>(R.id.agreement_btn)
            .throttleClick(lifecycleScope) {
                // An unset agreement state counts as agreed, so the toggle turns it off
                viewModel.loading.postValue(!(viewModel.loading.value ?: true))

            }

        requireView().findViewById<TextView>(R.id.btn_login)
            .throttleClick(lifecycleScope) {
                startLogin()
            }
    }

    private fun sendLoginVC() {
        // Both request paths clear the host's loginFlag first, even when the phone check then
        // fails.
        loginActivity?.loginFlag = false
        viewModel.run {
            val ctx = requireContext()
            // checkPhone gates the request; when it returns false, nothing is sent.
            if (checkPhone()) {
                val phoneNo = phone.value
                // Added to the view model's compositeDisposable so this subscription is tracked
                // with its other subscriptions.
                compositeDisposable.add(
                    ApiRepository.getInstance().applySchedulersWithLoading(
                        context = ctx,
                        observable = ApiStrategy.getInstance().provideApiService(ctx)
                            .sendRegisterSmsCode(phoneNo, "3")
                            .compose(
                                PipelineTransformer(
                                    ResponseMapper,
                                    ErrorMapper,
                                    RetryOnAuthError(ctx as FragmentActivity),
                                    GlobalErrorLogger
                                )
                            )
                    ).subscribe({
                        // The SMS response is kept in dataResult, wrapped in an Event; startLogin
                        // later peeks its module.
                        dataResult.postValue(Event(it))
                    }, {
                        // Pipeline errors go to LoginFailureConsumer, with the view model as its
                        // argument.
                        LoginFailureConsumer(this).accept(it)
                    })
                )
            }
        }
    }

    private fun startLogin() {
        loginActivity?.loginFlag = false
        viewModel.run {
            val ctx = requireContext()
            if (checkPhone()) {
                val verifyCode = code.value
                // This return exits startLogin itself because run is inline, so no request is
                // made.
                if (verifyCode.isNullOrEmpty()) {
                    toastMessage.postValue(Event(getAppContext().getString(R.string.verify_code_hint)))
                    return
                }
                // Only an explicit true passes; a null state is rejected just like false.
                if (loading.value != true) {
                    toastMessage.postValue(Event("请阅读并同意用户协议和隐私协议"))
                    return
                }
                // peekContent reads the last SMS result without consuming its Event; source is
                // null if no code response has arrived.
                val source = dataResult.value?.peekContent()?.module
                val phoneNo = phone.value
                // extraType is null only when the fragment has no arguments, and getInt yields 0
                // for a missing key, so the type sent is 0 in both cases.
                compositeDisposable.add(
                    ApiRepository.getInstance().applySchedulersWithLoading(
                        context = ctx,
                        observable = ApiStrategy.getInstance().provideApiService(ctx).loginByPhone(
                            CommonConstants.UUIQUEID,
                            verifyCode,
                            source,
                            phoneNo,
                            extraType ?: 0
                        ).compose(
                            PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(ctx as FragmentActivity),
                                GlobalErrorLogger
                            )
                        )
                    ).subscribe({
                        // Success is handed to LoginSuccessConsumer with the view model and the
                        // context.
                        LoginSuccessConsumer(this, ctx).accept(it)
                    }, {
                        LoginFailureConsumer(this).accept(it)
                    })
                )
            }
        }
    }

    override fun initLiveData() {
        viewModel.agreementEnabled.observe(viewLifecycleOwner) {
            // Picks the agreed or not-agreed icon from the agreementEnabled value.
            val resId = if (it) WebViewR.mipmap.icon_login_agree else WebViewR.mipmap.icon_unaggree
            requireView().findViewById<AppCompatImageView>(R.id.agreement_btn).setImageResource(resId)
        }
        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver(ToastUtils::showShort))
        // Disables the code button and starts the countdown; start() restarts the one shared timer
        // from 120 s.
        viewModel.sentCodeResult.observe(viewLifecycleOwner, EventObserver { _ ->
            view?.findViewById<TextView>(WebViewR.id.btn_get_code)?.isEnabled = false
            countDownTimer.start()
        })

        viewModel.loginResult.observe(viewLifecycleOwner, EventObserver {
            when (it.type) {
                // Type 2 only shows the message; types not listed in this when are ignored.
                2 -> {
                    ToastUtils.showShort(it.msg)
                }
                1 -> {
                    // The running countdown is cancelled here, so no later tick overwrites
                    // this label with the remaining seconds.
                    countDownTimer.cancel()
                    view?.findViewById<TextView>(WebViewR.id.btn_get_code)?.isEnabled = true
                    view?.findViewById<TextView>(WebViewR.id.btn_get_code)
                        ?.setText(requireContext().getString(WebViewR.string.btn_code_text))
                }
                // Type 3 resets the code button the same way type 1 does.
                3 -> {
                    countDownTimer.cancel()
                    view?.findViewById<TextView>(WebViewR.id.btn_get_code)?.isEnabled = true
                    view?.findViewById<TextView>(WebViewR.id.btn_get_code)
                        ?.setText(requireContext().getString(WebViewR.string.btn_code_text))
                }
            }
        })

        viewModel.thirdLoginResult.observe(viewLifecycleOwner, EventObserver {
            when (it.code) {

                "SUCCESS" -> {
                    val context = requireContext()
                    // The implicit intent is limited to this app's package, so only this app's
                    // activity can handle the action; finishing removes the login activity from
                    // the back stack.
                    val i = Intent("com.app.features.index.open").setPackage(context.packageName)
                    requireActivity().startActivity(i)
                    requireActivity().finish()
                }
                else -> {
                    // Any code other than SUCCESS only shows the returned message.
                    ToastUtils.showShort(it.msg)
                }

            }
        })


    }


    companion object {
        const val defaultIndex = 0
    }


    /**
     * Reads "extra_data" on every access; getInt returns 0 when the key is absent, and the result
     * is null only when there are no arguments.
     */
    val extraType
        get() = arguments?.getInt("extra_data")

    /**
     * 定义倒计时计时器
     */
    val countDownTimer: CountDownTimer =
        object : CountDownTimer(initialCountDownTime.toLong(), countDownInterval.toLong()) {
            // Example: with 119800 ms left the label shows "119 s"; the ?. skips the write once
            // the view is gone.
            override fun onTick(millisUntilFinished: Long) {
                view?.findViewById<TextView>(WebViewR.id.btn_get_code)?.text =
                    "${millisUntilFinished / 1000} s"
            }

            // Re-enables the button and restores its default text when the 120 s run ends.
            override fun onFinish() {
                view?.findViewById<TextView>(WebViewR.id.btn_get_code)?.isEnabled = true
                view?.findViewById<TextView>(WebViewR.id.btn_get_code)?.text =
                    context?.getString(WebViewR.string.btn_code_text)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts the host activity; the nullable target type lets a null activity through as null.
        loginActivity = activity as LoginActivity?
    }
    override fun onDestroyView() {
        // Cancelled before the view is torn down, so no tick or finish runs against the destroyed
        // view, while the timer object itself lives on with the fragment.
        countDownTimer.cancel()
        super.onDestroyView()
    }
}
