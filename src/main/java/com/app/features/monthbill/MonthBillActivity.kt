/*
 * Hosts the month-bill navigation graph. It loads the layout with the nav host, styles the
 * toolbar, and sends both the system back key and the toolbar arrow through backListener, which
 * steps back inside the graph before closing the activity.
 */
package com.app.features.monthbill

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.monthbill.listener.BackClickListener
import app.monthbill.listener.MonthBillNavListener
import com.privevia.nmairrecharge.R

class MonthBillActivity : BaseActivity() {
    lateinit var navController: NavController

    override fun backListener() {
        // popBackStack returns false when the graph is already at its start destination, so only
        // then does back close the activity.
        if (!navController.popBackStack()) finish()
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_month_bill)

        initViewToolbar()
        setToolbarBlue()

        // This must follow setContentView, because the host fragment is created from that layout.
        // The cast fails if nav_host_fragment is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(MonthBillNavListener(this))
        commonToolbar?.setNavigationOnClickListener(BackClickListener(this))
    }
}
