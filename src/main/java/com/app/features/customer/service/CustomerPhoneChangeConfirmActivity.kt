/*
 * Reads card and ID details from the launching intent, turns clicks on three buttons into
 * throttled calls to PhoneChangeConfirmHandler, and sends the view model's string and base result
 * events to their handlers.
 */
package com.app.features.customer.service

import android.os.Bundle
import androidx.activity.viewModels
import app.base.ui.BaseActivity
import app.customer.change.ui.DefaultResponseHandler
import app.customer.change.ui.PhoneConfirmResultHandler
import app.customer.change.ui.createViewModelFactory
import app.customerservice.viewmodel.CustomerServiceViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import unnamed.PhoneChangeConfirmHandler

class CustomerPhoneChangeConfirmActivity : BaseActivity() {

    /**
     * The ViewModel is scoped to this activity, so it outlives configuration changes;
     * createViewModelFactory() supplies its factory.
     */
    val viewModel by viewModels<CustomerServiceViewModel> {
        createViewModelFactory()
    }

    /**
     * These are filled from the intent's data bundle in onCreate and stay null when that bundle is
     * missing.
     */
    var cardNo: String? = null
    var idNum: String? = null
    var idType: Int? = null
    var phoneNum: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_phone_change_confirm)

        val intentData = intent.getBundleExtra("data")
        cardNo = intentData?.getString("cardNo")
        // Bundle.getInt returns 0 for a missing key, so idType is null only when the whole bundle
        // is absent, and 0 when just this key is missing.
        idType = intentData?.getInt("idType")
        idNum = intentData?.getString("idNum")

        initViewToolbar()
        title = getString(com.app.features.webview.R.string.tv_phone_num_change)
        setCommonToolbarNavigationOnClickListener()

        // Button clicks are throttled to one per second
        addDisposable(
            findViewById<MaterialButton>(com.app.features.webview.R.id.btn_get_code).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(PhoneChangeConfirmHandler(0, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // Each button gets its own PhoneChangeConfirmHandler, told apart by the integer: 0 for
        // get-code, 1 for confirm and 2 for back. Every handler also receives this activity.
        addDisposable(
            findViewById<MaterialButton>(com.app.features.webview.R.id.btn_confirm).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(PhoneChangeConfirmHandler(1, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        addDisposable(
            findViewById<MaterialButton>(R.id.btn_back).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(PhoneChangeConfirmHandler(2, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // String results go to PhoneConfirmResultHandler with this activity, and base results go
        // to the shared DefaultResponseHandler.
        viewModel.stringResult.observe(this, EventObserver(PhoneConfirmResultHandler(this)))

        viewModel.baseResult.observe(this, EventObserver(DefaultResponseHandler))
    }

    /**
     * finish() follows the superclass call, so the activity closes even if BaseActivity's back
     * handling does not finish it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
