/*
 * Hosts the query screens in a navigation host. The back key and the toolbar arrow walk back
 * through the navigation stack before closing the activity.
 */
package com.app.features.query.service

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.features.query.service.listeners.QueryBackClickListener
import app.features.query.service.listeners.QueryDestinationChangedListener
import com.jaeger.library.StatusBarUtil
import com.privevia.nmairrecharge.R

class QueryServiceActivity : BaseActivity() {
    override fun backListener() {
        // popBackStack returns false when nothing is left to pop, and only then does the activity
        // finish.
        if (!navController.popBackStack()) finish()
    }

    lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_service)
        initViewToolbar()
        setToolbarBlue()
        // This lookup must follow setContentView, which puts nav_host_fragment in the layout.
        // Otherwise the lookup returns null and the cast throws.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(
            QueryDestinationChangedListener(this)
        )
        commonToolbar?.setNavigationOnClickListener(
            QueryBackClickListener(this)
        )
    }

    override fun onBackPressed() {
        backListener()
    }

    /**
     * The toolbar background and the status bar get the same color. Each toolbar step is skipped
     * when commonToolbar or tvTitle is null.
     */
    override fun setToolbarBlue() {
        commonToolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.icon_login_back)
        commonToolbar?.setBackgroundColor(ContextCompat.getColor(this, com.app.features.webview.R.color.color_506cfc))

        tvTitle?.setTextColor(ContextCompat.getColor(this, com.app.features.webview.R.color.color_ffffff))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.app.features.webview.R.color.color_506cfc))

    }

    companion object {
        private const val defaultExtra = 0
    }
}
