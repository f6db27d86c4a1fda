/*
 * Hosts the after-sales navigation graph under a blue toolbar. onCreate sets the layout before
 * looking up the NavHostFragment, whose controller reports destination changes to
 * NavDestinationListener. System back and backListener both close the whole activity rather than
 * popping the back stack.
 */
package com.app.features.etc.after.sales

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.etc.aftersales.obu.FinishClickListener
import app.etc.aftersales.obu.NavDestinationListener
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR
import com.jaeger.library.StatusBarUtil

class EtcAfterSalesActivity : BaseActivity() {

    override fun backListener() {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_etc_after_sales)
        initViewToolbar()
        setToolbarBlue()

        // The cast throws if nav_host_fragment is absent or is not a NavHostFragment.
        navController =
            (this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        commonToolbar?.setNavigationOnClickListener(FinishClickListener(this))
    }

    companion object{
        const val DEFAULT_CODE = 0
    }

    /**
     * Gives the status bar the toolbar's background color; the safe calls skip toolbar styling
     * when those views are null.
     */
    override fun setToolbarBlue() {
        commonToolbar?.setNavigationIcon(WebviewR.mipmap.icon_login_back)
        commonToolbar?.setBackgroundColor(ContextCompat.getColor(this, WebviewR.color.color_526efd))
        tvTitle?.setTextColor(ContextCompat.getColor(this, WebviewR.color.color_ffffff))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, WebviewR.color.color_526efd))
    }
}
