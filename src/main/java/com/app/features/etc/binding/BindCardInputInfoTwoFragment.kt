/*
 * Builds the second bind-card step, which shows the plate, color, organization and phone passed in
 * the fragment arguments and drives the code request and the final bind. Get-code and confirm
 * clicks are throttled to one per second and handed to consumers that receive this fragment. The
 * confirm consumer and the phone-result callback share one string box. A two-minute CountDownTimer
 * owned by the fragment shows the remaining seconds on the get-code button, and
 * resetSendCodeButton stops it and restores the button.
 */
package com.app.features.etc.binding

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.bindcard.callbacks.BindInputErrorCallback
import app.bindcard.callbacks.BindInputSuccessCallback
import app.bindcard.callbacks.BindSubmitConsumer
import app.bindcard.callbacks.CardNumberInputCallback
import app.bindcard.callbacks.CheckCodeTextWatcher
import app.bindcard.callbacks.GetCodeConsumer
import app.bindcard.callbacks.createViewModelFactory
import app.bindcard.viewmodel.BindCardReadCardViewModel
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 绑卡-验证手机号（第二步）。
 * 展示车牌信息、发卡机构、手机号，支持获取验证码和确认绑卡。
 */
class BindCardInputInfoTwoFragment : HintFragment() {

    /**
     * Scoped to this fragment, so it is a different instance from the first step's and holds none
     * of its results; the data comes over through arguments instead.
     */
    val viewModel: BindCardReadCardViewModel by viewModels(
        factoryProducer = { createViewModelFactory() }
    )
    /** 车牌号 */
    var vehiclePlate: String = ""
    /** 车牌颜色 */
    var plateColor: String = ""
    /** 发卡机构描述 */
    var orgDescription: String = ""
    /** 卡号 */
    var cardNo: String = ""
    /** 手机号 */
    var phone: String = ""
    /** 120秒 */
    val totalMillis = 60 * 2000
    /** 间隔时间 */
    val intervalMillis = 1000
    /** 发送验证码倒计时定时器 */
    val sendCodeTimer = object : CountDownTimer(totalMillis.toLong(), intervalMillis.toLong()) {
        override fun onTick(millisUntilFinished: Long) {
            // The timer runs 60 * 2000 = 120000 ms with a tick every 1000 ms; integer division
            // turns, for example, 119400 ms left into 119 for the button label.
            requireView().findViewById<AppCompatButton>(com.app.features.webview.R.id.btn_get_code).text = String.format(getString(com.app.features.webview.R.string.tv_btn_send_code_hint), (millisUntilFinished / 1000).toString())
        }

        override fun onFinish() {
            // The countdown ended on its own, so the button is enabled again with its normal text.
            resetSendCodeButton(this@BindCardInputInfoTwoFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shared by the confirm consumer and the phone-result callback, so a value one stores is
        // what the other sees; it stays empty until then.
        val checkFlag = Ref.ObjectRef<String>()
        checkFlag.element = ""

        addDisposable(requireView().findViewById<AppCompatButton>(com.app.features.webview.R.id.btn_get_code).clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(GetCodeConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        addDisposable(requireView().findViewById<MaterialButton>(R.id.btn_confirm_bind).clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(BindSubmitConsumer(this, checkFlag), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        // A watcher is attached on each run of this method, and it is given the fragment itself.
        requireView().findViewById<AppCompatEditText>(R.id.ed_check_value).addTextChangedListener(CheckCodeTextWatcher(this))

        viewModel.telPhoneResultLive.observe(viewLifecycleOwner, EventObserver(CardNumberInputCallback(this, checkFlag)))
        // Success and error events reach these callbacks only while the view lifecycle is at least
        // started, and each is passed through EventObserver.
        viewModel.bindResultLive.observe(viewLifecycleOwner, EventObserver(BindInputSuccessCallback(this)))
        viewModel.errorResultLive.observe(viewLifecycleOwner, EventObserver(BindInputErrorCallback(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bind_card_input_info_two, container, false)
    }

    /**
     * Reapplies the toolbar color and the title on each resume.
     */
    override fun onResume() {
        super.onResume()
        getViewModelActivity().setToolbarBlue()
        getViewModelActivity().setTitle(getString(com.app.features.webview.R.string.tv_bind_card_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks that would call requireView() once the view is gone. While the screen is
        // only stopped the countdown runs on, and its end enables the button again.
        sendCodeTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // arguments!! throws if the fragment was created without a Bundle; a missing key gives an
        // empty string, which is then shown as is.
        viewModel.context = requireContext()
        // 从 Bundle 中读取页面参数
        vehiclePlate = arguments!!.getString("vehPlate", "")
        plateColor = arguments!!.getString("vehPlateColor", "")
        orgDescription = arguments!!.getString("orgDesc", "")
        cardNo = arguments!!.getString("cardNo", "")
        phone = arguments!!.getString("tel", "")

        // 初始化页面展示内容：车牌号、车牌颜色、发卡机构、手机号
        requireView().findViewById<MaterialTextView>(R.id.tv_vehicle_plate_value).text = vehiclePlate
        requireView().findViewById<MaterialTextView>(R.id.tv_vehicle_plate_color_value).text = plateColor
        requireView().findViewById<MaterialTextView>(R.id.tv_org_value).text = orgDescription
        requireView().findViewById<AppCompatTextView>(com.app.features.webview.R.id.tv_phone_value).text = phone
    }

    companion object {
        /** 重置发送验证码按钮状态 */
        @JvmStatic
        fun resetSendCodeButton(fragment: BindCardInputInfoTwoFragment) {
            // Cancelling first stops any pending tick from overwriting the restored text; when
            // called from onFinish the timer has already ended and the cancel has no effect.
            fragment.sendCodeTimer.cancel()
            fragment.requireView().findViewById<AppCompatButton>(com.app.features.webview.R.id.btn_get_code).isEnabled = true
            fragment.requireView().findViewById<AppCompatButton>(com.app.features.webview.R.id.btn_get_code).text = fragment.getString(com.app.features.webview.R.string.btn_code_text)
        }
    }
}
