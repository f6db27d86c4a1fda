/*
 * Screen for changing a customer's phone number: the card picker, the certificate-type field and
 * the check button each pass clicks, at most one per second, to a CustomerPhoneChangeConsumer
 * built with index 0, 1 or 2. Card lists, ID-type lists and the infoProof result come back through
 * viewModel LiveData and go to EventObserver-wrapped handlers given this activity.
 */
package com.app.features.customer.service

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.BaseActivity
import app.customer.change.ui.CardBindResultHandler
import app.customer.change.ui.CertificateTypesHandler
import app.customer.change.ui.ChangePhoneSubmitHandler
import app.customer.change.ui.createViewModelFactory
import app.customerservice.viewmodel.CustomerServiceViewModel
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import unnamed.CustomerPhoneChangeConsumer

/**
 * 客户手机号变更
 */

class CustomerPhoneChangeActivity : BaseActivity() {
    val viewModel: CustomerServiceViewModel by viewModels { createViewModelFactory() }
    /**
     * Public, mutable and null until assigned; nothing in this class reads or writes it.
     */
    var fieldIndexes: HashMap<String, Int>? = null


    /**
     * Observers are added here, so each activity instance registers them once; a recreated
     * activity registers a fresh set under its own lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_phone_change)
        initViewToolbar()
        setTitle(getString(WebviewR.string.tv_phone_num_change))
        setCommonToolbarNavigationOnClickListener()

        //选择充值卡功能
        addDisposable(findViewById<AppCompatTextView>(R.id.sv_select_card_no).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // throttleFirst passes the first click and drops further ones for one second,
                    // so a double tap makes one call.
                    CustomerPhoneChangeConsumer<Unit>(0, this).accept(Unit)
                })

        //对应证件类型的选择
        addDisposable(findViewById<AppCompatTextView>(R.id.ed_certificate_type_hint).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    CustomerPhoneChangeConsumer<Unit>(1, this).accept(Unit)
                })

        //核对交互按钮
        addDisposable(findViewById<MaterialButton>(WebviewR.id.btn_check).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    CustomerPhoneChangeConsumer<Unit>(2, this).accept(Unit)
                })

        //呈现查询出来的充值卡信息
        viewModel.cardList.observe(this, EventObserver(CardBindResultHandler(this)))
        //呈现证件类型的对话框选择功能
        viewModel.idTypeList.observe(this, EventObserver(CertificateTypesHandler(this)))
        //填充信息校核完成后，跳转到下一个界面
        viewModel.infoProof.observe(this, EventObserver(ChangePhoneSubmitHandler(this)))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        //显示状态码：该状态为其默认状态
        const val DEFAULT_STATE = 0
    }
}
