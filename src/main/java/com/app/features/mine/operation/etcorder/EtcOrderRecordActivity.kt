/*
 * Hosts the ETC order screens in the navigation host fragment. Back presses and the toolbar's
 * navigation button, through BackClickListener3, lead back through the fragments before closing
 * the activity. It also turns on edge-to-edge drawing and observes the bottom inset.
 */
package com.app.features.mine.operation.etcorder

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.display.StatusBarHelper
import app.mine.etcorder.ui.BackClickListener3
import app.etc.handling.listeners.NavigationHeightObserver
import com.privevia.nmairrecharge.R

/**
 * ETC订单记录
 */
class EtcOrderRecordActivity : BaseActivity() {
    private lateinit var navController: NavController

    override fun backListener() {
        // popBackStack returns false when nothing can be popped, such as on the start destination,
        // so only then does the activity finish.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etcorder_record)
        title = getString(R.string.etc_order)
        // Must run after setContentView, or the host fragment is not found and the cast throws;
        // navController is also read by backListener.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val toolbar = commonToolbar
        toolbar?.setNavigationOnClickListener(BackClickListener3(this))
        val window = StatusBarHelper
        with(window) { this@EtcOrderRecordActivity.enableEdgeToEdge(false) }
        // Tied to this activity's lifecycle, so inset updates stop once it is destroyed.
        StatusBarHelper.bottomInset.observe(this, NavigationHeightObserver(this))
    }

    override fun initViewToolbar() {

    }

}
