/*
 * Hosts the navigation graph of the handling flow and takes its NavController from the nav host
 * fragment. The toolbar's navigation click and the system back press both end in backListener,
 * which pops the graph's back stack and finishes the activity only once nothing is left to pop.
 */
package com.app.features.etc.handling

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.display.StatusBarHelper
import app.base.ui.BaseActivity
import app.etc.handling.listeners.NavigationHeightObserver
import app.etc.handling.listeners.EtcBackClickListener
import com.privevia.nmairrecharge.R

class EtcHandlingActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so backListener must not run before then or the lateinit access
     * throws.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etc_handling)
        setTitle(getString(com.app.features.webview.R.string.icbc_etc_handing))
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        commonToolbar?.setNavigationOnClickListener(EtcBackClickListener(this))
        with(StatusBarHelper) { this@EtcHandlingActivity.enableEdgeToEdge(false) }
        StatusBarHelper.bottomInset.observe(this, NavigationHeightObserver(this))
    }

    override fun initViewToolbar() {}


    override fun backListener() {
        // popBackStack returns false when the start destination is showing, so closing the
        // activity takes over from there.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        backListener()
    }

}
