/*
 * Hosts the invoice screens in a NavHostFragment. The system back button and the toolbar
 * navigation click both route to backListener, which pops the navigation back stack and finishes
 * the activity only when there is nothing left to pop.
 */
package com.privevia.invoiceservice

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.invoice.service.BackClickListener
import app.invoice.service.InvoiceNavListener
import com.privevia.nmairrecharge.R

class InvoiceServiceActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onCreate. Any call to backListener before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun backListener() {
        // popBackStack returns false at the start destination, and only that case closes the
        // activity.
        if (!navController.popBackStack()){
            finish()
        }
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_service)

        // The cast throws if the container at nav_host_fragment is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(
            InvoiceNavListener(
                this@InvoiceServiceActivity
            )
        )

        commonToolbar?.setNavigationOnClickListener(BackClickListener(this))
    }
}
