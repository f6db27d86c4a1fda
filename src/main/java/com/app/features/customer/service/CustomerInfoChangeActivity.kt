/*
 * Builds the screen for finding a customer before an info change: the query button and the two
 * selector fields each pass their clicks, at most one per second, to a CustomerInfoConsumer built
 * with index 0, 1 or 2. The plate field is paired with a KeyboardUtil whose state changes and
 * prefix-field touches go through listeners given this activity. Results come back through
 * viewModel LiveData, observed from the first onResume on, and an accountInfo value is handed to
 * ConfirmNavigator.
 */
package com.app.features.customer.service

import android.os.Bundle
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.BaseActivity
import app.customer.change.ui.CertificateTypeResponseHandler
import app.customer.change.ui.ConfirmNavigator
import app.customer.change.ui.EmptyInputFinishListener
import app.customer.change.ui.InputTextObserver
import app.customer.change.ui.OrgCodeResponseHandler
import app.customer.change.ui.PlateColorListener
import app.customer.change.ui.PlateKeyboardStateListener
import app.customer.change.ui.PlateKeyboardTouchListener
import app.features.obu.active.callbacks.AllCapsTransformationMethod as PlateTransformation
import app.customer.change.ui.ScrollToKeyboardHandler
import app.customer.change.ui.createViewModelFactory
import app.customerservice.viewmodel.CustomerServiceViewModel
import com.app.features.base.view.MyRadioGroupContainer
import com.app.features.webview.R as WebviewR
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import unnamed.CustomerInfoConsumer

/**
 * 客户信息变更、更新
 */

class CustomerInfoChangeActivity : BaseActivity() {
    /**
     * Built on first access through createViewModelFactory and scoped to this activity by the
     * viewModels delegate, so every handler given this activity sees the same instance.
     */
    val viewModel: CustomerServiceViewModel by viewModels { createViewModelFactory() }
    /**
     * Public, mutable and null until assigned; nothing in this class reads or writes it or
     * stringValues.
     */
    var fieldValues: HashMap<String, Int>? = null
    var stringValues: HashMap<String, String>? = null
    var selectedIndex: Int? = DEFAULT_STATE
    /**
     * Set on the first onResume so the observers are registered once per activity instance;
     * without it each return to the foreground would add a fresh set of observer objects, and
     * every later value would run each handler once per resume so far.
     */
    private var observersAdded = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_info_change)
        initViewToolbar()
        setTitle(getString(WebviewR.string.tv_manager_info_change))
        setCommonToolbarNavigationOnClickListener()

        //查询按钮
        addDisposable(findViewById<MaterialButton>(R.id.btn_query).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst lets the first click through and drops any further ones within the
                // next second, so a double tap makes one call.
                CustomerInfoConsumer(0, this).accept(Unit)
            })

        //签发机构的选择
        addDisposable(findViewById<AppCompatTextView>(R.id.ed_issue_agency_hint).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                CustomerInfoConsumer(1, this).accept(Unit)
            })

        //证件类型的选择
        addDisposable(findViewById<AppCompatTextView>(R.id.ed_account_certificate_type_hint).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                CustomerInfoConsumer(2, this).accept(Unit)
            })

        findViewById<MyRadioGroupContainer>(R.id.rg_container).apply {
            setLastRadioGroup(this@CustomerInfoChangeActivity.findViewById<RadioGroup>(R.id.rg_default_checked))
            setCheckChangeListener(PlateColorListener(this@CustomerInfoChangeActivity))
        }

        //默认给予蒙作为初始前缀
        findViewById<AppCompatEditText>(R.id.sv_meng).setText("蒙")

        // A TransformationMethod changes only what is drawn; getText still returns the characters
        // as entered.
        findViewById<AppCompatEditText>(R.id.ed_veh_plate_hint).transformationMethod = PlateTransformation()
        // One KeyboardUtil serves both the plate field and the prefix field's touch listener, so
        // both work on the same keyboard instance.
        val keyboardUtil = KeyboardUtil(this)
        keyboardUtil.setOtherEdittext(findViewById<AppCompatEditText>(R.id.ed_veh_plate_hint))
        keyboardUtil.setKeyBoardStateChangeListener(PlateKeyboardStateListener(this@CustomerInfoChangeActivity, keyboardUtil))
        keyboardUtil.setInputOverListener(EmptyInputFinishListener)

        findViewById<AppCompatEditText>(R.id.sv_meng).setOnTouchListener(
            PlateKeyboardTouchListener(
                this@CustomerInfoChangeActivity, keyboardUtil, keyboardUtil, 9, -1)
        )
    }

    override fun onResume() {
        super.onResume()
        if (observersAdded) return
        observersAdded = true

        //车牌号码输入的监听
        viewModel.plateNumber.observe(this, InputTextObserver<Any>(this))
        //响应id种类的选择
        viewModel.idTypeSelection.observe(this, EventObserver(ScrollToKeyboardHandler(this@CustomerInfoChangeActivity)))
        //响应签发机构对话框选择的事件
        viewModel.orgCodeList.observe(this, EventObserver(OrgCodeResponseHandler(this)))
        //响应证件类型选择事件
        viewModel.certificateTypes.observe(this, EventObserver(CertificateTypeResponseHandler(this)))
        //获取帐户信息之后，跳转到确认界面
        viewModel.accountInfo.observe(this, EventObserver(ConfirmNavigator(this)))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
