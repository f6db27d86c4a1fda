/*
 * Second step of the info change: shows the account passed in the launching intent, lets the user
 * pick an ID type from a lazily built IdTypeSelectorDialog, request an SMS code for the phone
 * field and submit the edited fields through viewModel.changeInfo. The intent's "bundle" extra
 * supplies both the AccountInfo under "data" and the org code read at submit time. Clicks are
 * throttled to one per second, results arrive through LiveData handed to handlers given this
 * activity, and codeTimer drives the get-code button's label.
 */
package com.app.features.customer.service

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.BaseActivity
import app.customer.change.ui.CertificateTypeObserver
import app.customer.change.ui.CodeTextWatcher
import app.customer.change.ui.ConfirmTypeSelectionHandler
import app.customer.change.ui.SmsCodeResponseHandler
import app.customer.change.ui.ToastResponseHandler
import app.customer.change.ui.createViewModelFactory
import app.customerservice.ui.IdTypeSelectorDialog
import app.customerservice.viewmodel.CustomerServiceViewModel
import com.app.library.remote.data.model.bean.AccountInfo
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * 客户信息变更、更新
 */

class CustomerInfoChangeConfirmActivity : BaseActivity() {
    val viewModel: CustomerServiceViewModel by viewModels { createViewModelFactory() }

    /**
     * Read once in onCreate; while it is null the confirm click always shows the incomplete-info
     * toast.
     */
    private var accountInfo : AccountInfo? = null

    /**
     * Nothing in this class assigns it; the confirm click refuses to submit while it is null and
     * otherwise sends it as changeInfo's last argument, beside the phone field's current text.
     */
    var phoneNumber : String? = null

    private val countDownMillis = 120000

    private val countDownInterval = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_info_change_confirm)
        initViewToolbar()
        setTitle(getString(WebviewR.string.tv_manager_info_change))
        setCommonToolbarNavigationOnClickListener()

        //填充账户信息
        val bundle = intent.getBundleExtra("bundle")
        //用户信息
        accountInfo = if (bundle == null) null else bundle.getParcelable<AccountInfo>("data")
        // Fields are filled and the ID type set only when the bundle and its "data" entry both
        // exist; otherwise the fields keep what they hold.
        if (accountInfo != null) {
            findViewById<AppCompatEditText>(R.id.ed_certificate_no_hint).setText(accountInfo!!.agentIdNum)
            findViewById<AppCompatEditText>(R.id.ed_customer_name_hint).setText(accountInfo!!.agentName)
            findViewById<AppCompatEditText>(R.id.ed_phone_no_hint).setText(accountInfo!!.agentTel)
            findViewById<AppCompatEditText>(R.id.ed_issue_hint).setText(accountInfo?.department
                    ?: "")
            //证件类型
            viewModel.setIdType(accountInfo?.agentIdType)
        }

        // Reading dataSource.value here builds the dialog, so its selection events are observed
        // for this activity's lifetime even before it is first shown.
        dataSource.value.selectionEventsLive.observe(this, EventObserver(ConfirmTypeSelectionHandler(this)))

        //监听验证码
        findViewById<EditText>(R.id.ed_code_hint)?.addTextChangedListener(CodeTextWatcher(this))

        //证件类型的选择
        addDisposable(findViewById<AppCompatTextView>(R.id.ed_certificate_type_hint).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    dataSource.value.show(supportFragmentManager, DF_TAG_ID_TYPE_SELECTOR)
                })

        //验证码的获取
        addDisposable(findViewById<MaterialButton>(WebviewR.id.btn_get_code).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The number is taken from the editable field at click time and trimmed, so it can
                // differ from the account's agentTel if the user changed it.
                viewModel.fetchSmsCode(findViewById<AppCompatEditText>(R.id.ed_phone_no_hint).text.toString().trim())
            })

        //返回按钮
        addDisposable(findViewById<MaterialButton>(R.id.btn_back).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                finish()
            })

        //确认按钮
        addDisposable(findViewById<MaterialButton>(WebviewR.id.btn_confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                val text = { id: Int -> findViewById<EditText>(id).text.toString().trim() }
                val code = text(R.id.ed_code_hint)
                // Every field, the account found in the first step, the chosen ID type and a sent code are needed.
                if (accountInfo == null || viewModel.idType.value == null || phoneNumber == null || code.isEmpty() || text(R.id.ed_certificate_no_hint).isEmpty() || text(R.id.ed_customer_name_hint).isEmpty() || text(R.id.ed_phone_no_hint).isEmpty()) {
                    // Reached when any check fails, e.g. a name field holding only spaces trims to
                    // "" and counts as empty; the issue field is not checked, and a missing
                    // OrgCode or null userNo is sent as "".
                    ToastUtils.showShort(WebviewR.string.tv_incomplete_info)
                } else viewModel.changeInfo(intent.getBundleExtra("bundle")?.getString("OrgCode") ?: "", accountInfo!!.userNo ?: "", viewModel.idType.value!!,
                    text(R.id.ed_certificate_no_hint), text(R.id.ed_phone_no_hint), text(R.id.ed_issue_hint), text(R.id.ed_customer_name_hint), code, phoneNumber!!)
            })

        //获取短信验证码的数据化处理
        viewModel.codeResult.observe(this, EventObserver(SmsCodeResponseHandler(this)))
        //呈现相关结果化处理
        viewModel.modelResult.observe(this, EventObserver(ToastResponseHandler))
    }


    /**
     * removeObservers(this) first detaches every idType observer bound to this activity, so after
     * any number of resumes only the newest CertificateTypeObserver is attached.
     */
    override fun onResume() {
        super.onResume()

        //证件类型的变化
        // Observed anew on each resume: the fresh observer redraws the type text from the dialog's
        // latest selection even when setIdType left idType unchanged.
        viewModel.idType.removeObservers(this)
        viewModel.idType.observe(this, CertificateTypeObserver(this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        //显示状态码：该状态为其默认状态
        const val DEFAULT_STATE = 0
        const val DF_TAG_ID_TYPE_SELECTOR = "IdTypeSelectorDialog"
    }

    val dataSource = lazy {IdTypeSelectorDialog()}

    /**
     * 验证码倒计时过程中的变化
     */
    val codeTimer = object : CountDownTimer((2 * 60 * 1000).toLong(), 200) {
        // l is the milliseconds left, cut to whole seconds: 119800 shows "119 s"; with 200 ms
        // ticks the same label is set about five times a second.
        override fun onTick(l: Long) {
            findViewById<MaterialButton>(WebviewR.id.btn_get_code)?.text = (l / 1000).toString() + " s"
        }

        // Re-enables the button and restores its default label once the two minutes run out.
        override fun onFinish() {
            findViewById<MaterialButton>(WebviewR.id.btn_get_code)?.isEnabled = true
            findViewById<MaterialButton>(WebviewR.id.btn_get_code)?.text = applicationContext?.getString(WebviewR.string.btn_code_text)
        }
    }
}
