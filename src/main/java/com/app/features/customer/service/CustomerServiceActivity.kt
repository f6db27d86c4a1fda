/*
 * Shows the customer service layout with the common toolbar.
 */
package com.app.features.customer.service

import android.os.Bundle
import app.base.ui.BaseActivity
import com.privevia.nmairrecharge.R

class CustomerServiceActivity : BaseActivity() {

    /**
     * The toolbar back callback and the system back key both just finish the activity, without any
     * superclass back handling.
     */
    override fun backListener() {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)

        initViewToolbar()
    }
}
