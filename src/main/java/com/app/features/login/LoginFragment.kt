/*
 * Runs a login screen: it collapses a logo while the soft keyboard is open, sends button and text
 * events to helper objects, and starts third-party login from Alipay and WeChat authorization
 * results. Each view's clicks pass through a throttled subscription that carries an integer code.
 * Authorization results arrive in two ways: Alipay results come as a Message to `handler`, and
 * WeChat results come as a broadcast to `wxAuthReceiver`. Both paths set `loginType` and call
 * `viewModel.thirdPartyLogin`. The layout listener is added in `onResume` and removed in
 * `onPause`, so it only runs while the fragment is resumed.
 */
package com.app.features.login

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.attrs.ApiRepository
import app.base.ui.IndexFeaturesFragment
import app.login.ui.AccountInputWatcher
import app.login.ui.AgreementIconObserver
import app.login.ui.AgreementSpanBuilder
import app.text.span.setSpanText
import app.login.ui.AliPayUrlHandler
import app.login.ui.LoginClickConsumer
import app.login.ui.LoginResultHandler
import app.login.ui.PasswordFocusListener
import app.login.ui.PasswordInputWatcher
import app.account.login.LoginViewModelFactory
import app.account.login.ThirdPartyLoginViewModel
import com.app.common.pay.alipay.AuthResult
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_login.*
import unnamed.LoginFragmentConsumer
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class LoginFragment : IndexFeaturesFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    val TAG = LoginFragment::class.java.simpleName
    var loginActivity: LoginActivity? = null

    /**
     * Set to true again on each resume, so the next collapse records the logo's full size in
     * `logoHeight`/`logoWidth`, which the expand animation later restores.
     */
    var firstLayout: Boolean = true
    var logoHeight:Int = 0
    var logoWidth:Int = 0
    var windowToken: IBinder? = null
    var inputMethodManager: InputMethodManager? = null

    var loginType: Int = 1
    val authMessage: Int = 2

    /**
     * Created lazily on first access and scoped to this fragment. `requireContext()` means that
     * first access must come after the fragment is attached.
     */
    val viewModel: ThirdPartyLoginViewModel by viewModels {
        LoginViewModelFactory(requireContext(), ApiRepository.getInstance())
    }

    /**
     * The observers are bound to `viewLifecycleOwner`, so they stop when the view is destroyed and
     * are attached again for each new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 代理观察者处理监听事件
        viewModel.loadingLiveData.observe(viewLifecycleOwner, AgreementIconObserver<Boolean>(this))
        viewModel.loginResultLiveData.observe(viewLifecycleOwner, EventObserver(LoginResultHandler(this)))
        viewModel.thirdLoginHelper.aliUrlResult.observe(viewLifecycleOwner, EventObserver(AliPayUrlHandler(this)))
    }

    /**
     * Runs on the main looper. It returns true for every message, so it consumes all messages,
     * including ones whose `what` is not `authMessage`.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.what == authMessage) {
            @Suppress("UNCHECKED_CAST")
            val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
            LogUtil.i("支付宝授权结果：$authResult")
            val resultStatus: String = authResult.resultStatus

            // resultStatus 为9000且result_code为200代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                LogUtil.i("支付宝授权成功")
                val authCode = authResult.authCode
                // `loginType` is set before the login call, so code that handles the result can
                // tell Alipay (2) apart from WeChat (1).
                loginType = 2
                viewModel.thirdPartyLogin(authCode, 2)
            } else {
                // 其他状态值则为授权失败
                LogUtil.i("支付宝授权失败")
            }
        }
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginActivity = activity as LoginActivity?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works out the keyboard height as the root view height minus the bottom of the visible frame.
     * For example, 2000 − 1200 = 800 is above 200 and collapses the logo, while 2000 − 1950 = 50
     * expands it. The logo's tag records its state: a null tag means expanded and a non-null tag
     * means collapsed. Because of this, repeated layout passes in the same state start no new
     * animation.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        cl_content_view.getWindowVisibleDisplayFrame(r)
        // 键盘高度
        val h = cl_content_view.rootView.height - r.bottom
        val duration = 400L
        // 键盘弹出以后
        if (iv_animator_logo != null && h > 200 && iv_animator_logo.tag == null) {
            val logoHeight = iv_animator_logo.height
            val logoWidth = iv_animator_logo.width
            // The size is only recorded on the first collapse after a resume. A later collapse
            // reads the current size into locals and leaves the stored full size unchanged.
            if (firstLayout) {
                firstLayout = false
                this.logoHeight = logoHeight
                this.logoWidth = logoWidth
            }
            iv_animator_logo?.tag = true
            // 动画
            val anim = ValueAnimator.ofFloat(1f, 0f).setDuration(duration)
            anim.interpolator = DecelerateInterpolator()
            // Scales both sides and the alpha by the same fraction. For example, at 0.5 a 120×80
            // logo becomes 60×40 with alpha 0.5. The null check guards against frames that arrive
            // after the view has been torn down.
            anim.addUpdateListener {
                if (iv_animator_logo != null) {
                    val percent = it.animatedValue as Float
                    val logoParams = iv_animator_logo.layoutParams
                    logoParams.height = (percent * logoHeight).roundToInt()
                    logoParams.width = (percent * logoWidth).roundToInt()
                    iv_animator_logo.requestLayout()
                    iv_animator_logo.alpha = percent
                }
            }
            if (anim.isRunning) {
                anim.cancel()
            }
            anim.start()
            // 键盘收起以后
        } else if (iv_animator_logo != null && h <= 200 && iv_animator_logo.tag != null) {
            // Expands back to the size recorded at collapse, not the current size, because the
            // current size is 0×0 after a full collapse.
            val logoHeight = this.logoHeight
            val logoWidth = this.logoWidth
            iv_animator_logo?.tag = null
            // 动画
            val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
            anim.interpolator = DecelerateInterpolator()
            anim.addUpdateListener {
                if (iv_animator_logo != null) {
                    val percent = it.animatedValue as Float
                    val logoParams = iv_animator_logo.layoutParams
                    logoParams.height = (percent * logoHeight).roundToInt()
                    logoParams.width = (percent * logoWidth).roundToInt()
                    iv_animator_logo.requestLayout()
                    iv_animator_logo.alpha = percent
                }
            }
            if (anim.isRunning) {
                anim.cancel()
            }
            anim.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is only hidden when some view has focus, because a window token is needed.
        // The layout listener is then always removed, to pair with the add in `onResume`.
        if (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            if (requireActivity().currentFocus?.windowToken != null) {
                this.windowToken = requireActivity().currentFocus?.windowToken
                inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                viewModel.hideKeyboard(inputMethodManager, windowToken)
            }
        }
        cl_content_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onResume() {
        super.onResume()
        firstLayout = true
        cl_content_view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `throttleFirst` passes the first tap and drops further taps within one second. Every
        // disposable goes through `addDisposable` so it can be released together with the others.
        addDisposable(
            btn_login.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginClickConsumer<Unit>(this))
        )
        ed_account.addTextChangedListener(AccountInputWatcher(this))
        ed_password.addTextChangedListener(PasswordInputWatcher(this))
        ed_password.onFocusChangeListener = PasswordFocusListener(this)

        // 处理特殊点击事件
        addDisposable(cl_content_view.clicks().subscribe(LoginFragmentConsumer(DEFAULT_STATE, this)))
        addDisposable(
            tv_register_account.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragmentConsumer(1, this))
        )
        addDisposable(
            tv_forget_password.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragmentConsumer(2, this))
        )
        addDisposable(
            iv_pass_visible_gone.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragmentConsumer(3, this))
        )
        addDisposable(
            agreement_btn.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragmentConsumer(4, this))
        )
        addDisposable(
            weixin_auth_btn.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragmentConsumer(5, this))
        )
        addDisposable(
            alipay_auth_btn.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginFragmentConsumer(6, this))
        )

        bottom_text_1.setSpanText(AgreementSpanBuilder(this))

        // The observer follows the view lifecycle, so the receiver is registered once per view
        // and unregistered when that view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // 注册微信授权成功的广播
                val filter = IntentFilter()
                filter.addAction("com.privevia.broadcast.weixinloginauth")
                // On API 33 and above, the receiver is registered as not exported. Below that,
                // only senders holding the named permission can deliver to it.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    requireActivity().registerReceiver(wxAuthReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    requireActivity().registerReceiver(wxAuthReceiver, filter, "com.privevia.nmairrecharge.permission.WX_AUTH", null)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // 解除注册微信授权成功的广播
                requireActivity().unregisterReceiver(wxAuthReceiver)
            }
        })
    }

    /**
     * The receiver holds the fragment, so it must be unregistered in the view-lifecycle
     * `onDestroy` above.
     */
    var wxAuthReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.privevia.broadcast.weixinloginauth" == intent.action) {
                // A missing result extra defaults to -1, which matches no branch below, so nothing
                // happens.
                val authResult = intent.getIntExtra("WXAuthResult", -1)
                val authCode = intent.getStringExtra("WXAuthCode")
                // Handling waits until the fragment is resumed. A broadcast that arrives while the
                // fragment is paused runs only once the fragment is resumed again.
                lifecycleScope.launchWhenResumed {
                    when (authResult) {
                        0 -> {
                            // 授权码不写入日志
                            Log.e(TAG, "onReceive: " + if (authCode == null) "null" else "***")
                            loginType = 1
                            viewModel.thirdPartyLogin(authCode.orEmpty(), 1)
                        }
                        -4 -> //  拒绝授权
                            ToastUtils.showShort("你已拒绝授权")
                        -2 -> //  取消授权
                            ToastUtils.showShort("你已取消授权")
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun checkAgreement(fragment: LoginFragment): Boolean {
            val loadingLiveData = fragment.viewModel.loadingLiveData
            // 判断是否同意用户协议和隐私协议
            if (!(loadingLiveData.value ?: false)) {
                ToastUtils.showShort("请阅读并同意用户协议和隐私协议")
                return false
            }
            return true
        }
    }
}
