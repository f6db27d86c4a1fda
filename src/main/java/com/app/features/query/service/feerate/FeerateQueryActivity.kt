/*
 * Hosts the fee rate query's navigation graph in its own activity. It sets the title, routes
 * toolbar taps to a back listener and pads for the bottom system inset in edge-to-edge mode.
 * System back pops the navigation stack and closes the activity only when nothing is left to pop.
 */
package com.app.features.query.service.feerate

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.display.StatusBarHelper
import app.feerate.query.BackClickListener
import app.feerate.query.NavBarPaddingObserver
import com.privevia.nmairrecharge.R

class FeerateQueryActivity  : BaseActivity() {

    /**
     * Assigned in onCreate from the NavHostFragment and read by backListener.
     */
    lateinit var navController :NavController


    override  fun initViewToolbar(){

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeratequery)
        setTitle(getString(com.app.features.webview.R.string.feerate_query))
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
         navController = navHostFragment.navController
        val customActionToolbar =  commonToolbar
        customActionToolbar?.setNavigationOnClickListener(BackClickListener(this))

        // with puts StatusBarHelper in scope so its member extension can be called on this
        // activity.
        with(StatusBarHelper) { this@FeerateQueryActivity.enableEdgeToEdge(false) }

        StatusBarHelper.bottomInset.observe(
            this,
            NavBarPaddingObserver(this)
        )

    }


    override fun backListener() {
        // 导航栈已空时关闭页面
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun onBackPressed() {
        backListener()
    }

}
