/*
 * Builds the first bind-card step: it sets up the province field, agreement text and plate
 * keyboard, then asks its own view model to load the organization codes. Clicks on the color,
 * organization, protocol and query views are throttled and handed to callback objects that receive
 * this fragment. The query callback shares two mutable boxes, the agreement flag and a URL string,
 * with the checkbox listener and the navigation handler. View-model results for organization
 * codes, the card-and-phone lookup and errors are observed on the view lifecycle.
 */
package com.app.features.etc.binding

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.bindcard.callbacks.AgreementToggleListener
import app.bindcard.callbacks.NavigateToInfoTwoAction
import app.bindcard.callbacks.OrgCodeListHandler
import app.bindcard.callbacks.OrgLoadErrorHandler
import app.features.obu.active.callbacks.AllCapsTransformationMethod as PlateTransformationMethod
import app.bindcard.callbacks.VehiclePlateQueryConsumer
import app.bindcard.callbacks.createViewModelFactory
import app.bindcard.viewmodel.BindCardReadCardViewModel
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import unnamed.BindCardDialogConsumer

/**
 * 绑卡-输入车牌信息（第一步）。
 * 支持输入车牌号码、选择车牌颜色、发卡机构、同意协议。
 */
class BindCardInputInfoOneFragment : HintFragment() {

    /**
     * Scoped to this fragment by viewModels, so it is built through createViewModelFactory on
     * first access and is not the instance the second step uses.
     */
    val viewModel: BindCardReadCardViewModel by viewModels(
        factoryProducer = { createViewModelFactory() }
    )

    /** 车牌颜色列表 */
    val vehicleColorList: MutableList<String> = arrayListOf("蓝色", "黄色", "黑色", "白色", "渐变绿色", "黄绿双拼色", "蓝白渐变色", "绿色", "红色")
    /**
     * Returns the same list object as vehicleColorList, not a copy, so a change made through
     * either name shows in both.
     */
    val plateColors: MutableList<String> get() = vehicleColorList
    /**
     * The callbacks built below receive this fragment, so these public lists and indexes are
     * reachable from them; nothing in this class reads or writes them.
     */
    val selectedList: MutableList<String> = ArrayList()
    val itemList: MutableList<String> = ArrayList()
    var selectCheckIndex = 0
    var selectedIndex = 0
    var plateColorIndex = 0
    var plateTypeIndex = 0

    companion object {
        const val DEFAULT_MODE = 0
    }


    /**
     * Runs after onViewCreated, so the views looked up here exist and loadOrgCodes has already
     * been called; the observers added at the end still get a value posted earlier, because
     * LiveData hands its latest value to a newly active observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // In each click subscription below, throttleFirst passes only the first click in every
        // one-second window, so a double tap is handled once; errors go to ON_ERROR_MISSING, which
        // reports them to RxJavaPlugins.
        super.onActivityCreated(savedInstanceState)
        // 车牌颜色选择点击事件
        addDisposable(requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_color).clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(BindCardDialogConsumer(0, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        // 发卡机构选择点击事件
        addDisposable(requireView().findViewById<AppCompatTextView>(R.id.tv_org_value).clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(BindCardDialogConsumer(1, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        // 协议文本点击事件
        addDisposable(requireView().findViewById<AppCompatTextView>(com.app.features.webview.R.id.tv_protocol).clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(BindCardDialogConsumer(2, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))


        // One box is shared by the checkbox listener and the query consumer, so the query sees the
        // current check state; it holds true until the checkbox first changes.
        val checkBox = Ref.BooleanRef()
        checkBox.element = true
        // 协议复选框状态变化
        requireView().findViewById<AppCompatCheckBox>(com.app.features.webview.R.id.check_agree_protocol).setOnCheckedChangeListener(AgreementToggleListener(checkBox))
        // Passed to both the query consumer and the navigation action, so a URL stored by one is
        // what the other reads; it is an empty string until then.
        val url = Ref.ObjectRef<String>()
        url.element = ""
        // 查询按钮点击事件
        addDisposable(requireView().findViewById<MaterialButton>(R.id.btn_check_info).clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(
                VehiclePlateQueryConsumer(this, checkBox, url),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            ))
        viewModel.orgCodeListLive.observe(viewLifecycleOwner, EventObserver(OrgCodeListHandler(this)))
        viewModel.cardPhoneResultLive.observe(viewLifecycleOwner, EventObserver(NavigateToInfoTwoAction(this, url)))
        viewModel.errorResultLive.observe(viewLifecycleOwner, EventObserver(OrgLoadErrorHandler(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bind_card_input_info_one, container, false)
    }

    /**
     * Runs on every resume, so coming back here restores the blue toolbar and the bind-card title
     * even if another screen changed them.
     */
    override fun onResume() {
        super.onResume()
        getViewModelActivity().setToolbarBlue()
        getViewModelActivity().setTitle(getString(com.app.features.webview.R.string.tv_bind_card_title))
    }

    /**
     * The view-model context is set first, before loadOrgCodes runs at the end of this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.context = requireContext()
        // 初始化省份简称
        requireView().findViewById<AppCompatEditText>(R.id.ed_input_province).setText("蒙")
        // 设置协议HTML文本
        requireView().findViewById<AppCompatTextView>(com.app.features.webview.R.id.tv_protocol).text = Html.fromHtml(getString(com.app.features.webview.R.string.tv_bind_card_agree_protocol))
        // 车牌输入框字符变换
        requireView().findViewById<AppCompatEditText>(R.id.ed_vehicle_plate).transformationMethod = PlateTransformationMethod()
        // 初始化车牌键盘
        val keyboardUtil = KeyboardUtil(activity)
        // The plate field is registered with KeyboardUtil, while the province field opens the
        // keyboard through KeyboardTouchListener on touch.
        keyboardUtil.setOtherEdittext(requireView().findViewById<AppCompatEditText>(R.id.ed_vehicle_plate))
        keyboardUtil.setKeyBoardStateChangeListener(KeyBoardStateListener())
        keyboardUtil.setInputOverListener(InputOverListener())
        // 绑定省份输入框触摸事件
        requireView().findViewById<AppCompatEditText>(R.id.ed_input_province).setOnTouchListener(KeyboardTouchListener(keyboardUtil, 9, -1))
        // 加载发卡机构列表
        viewModel.loadOrgCodes()
    }

    /** 键盘状态监听器 */
    class KeyBoardStateListener : KeyboardUtil.KeyBoardStateChangeListener {
        /**
         * Keyboard state changes and input completion are received and ignored.
         */
        override fun keyBoardStateChange(state: Int, editText: EditText) {}
    }

    /** 键盘输入完成监听器 */
    class InputOverListener : KeyboardUtil.InputFinishListener {
        override fun inputHasOver(state: Int, editText: EditText) {}
    }
}
