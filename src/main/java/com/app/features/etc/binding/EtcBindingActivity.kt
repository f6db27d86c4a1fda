/*
 * Hosts the binding flow's navigation graph. The system back button and the toolbar's navigation
 * icon both go through backListener, which steps back through the graph and closes the activity
 * only when nothing is left to pop.
 */
package com.app.features.etc.binding

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.bindcard.callbacks.BackClickListener
import app.bindcard.callbacks.BindingNavDestinationListener
import com.privevia.nmairrecharge.R

class EtcBindingActivity : BaseActivity() {

    lateinit var navController: NavController

    override fun backListener() {
        // popBackStack returns false when the start destination is showing, and only then is the
        // activity finished.
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_etc_binding)

        initViewToolbar()

        // The cast throws ClassCastException if nav_host_fragment is not a NavHostFragment.
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = hostFragment.navController
        navController.addOnDestinationChangedListener(BindingNavDestinationListener(this))
        // commonToolbar is nullable, so no navigation listener is set when it is null. It is read
        // after initViewToolbar().
        commonToolbar?.setNavigationOnClickListener(BackClickListener(this))
    }

    companion object {
        const val STATE_DEFAULT = 0
    }
}
