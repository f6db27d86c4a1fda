/*
 * Hosts the refund-query screens in a navigation host fragment and sends both the toolbar back
 * arrow and the system back button through backListener. backListener pops the navigation back
 * stack and finishes the activity only when there is nothing left to pop. onCreate must set the
 * content view before it looks up the host fragment, because that fragment is declared in the
 * layout.
 */
package com.app.features.refund.query

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.display.StatusBarHelper
import app.features.refund.query.listener.RefundBackClickListener
import app.features.refund.query.listener.StatusBarHeightObserver
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR

class RefundQueryActivity : BaseActivity()  {
    /**
     * Assigned in onCreate. backListener reads it, so a back event handled before onCreate
     * finishes would throw UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_query)
        initViewToolbar()

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_refund_query_host_fragment) as NavHostFragment
        // 得到导航控制器
        navController = navHostFragment.navController

        commonToolbar?.setNavigationOnClickListener(RefundBackClickListener(this))

        setToolbarBlue()

        // Observes the status bar top inset with this activity as lifecycle owner, so updates are
        // tied to the activity's lifecycle.
        StatusBarHelper.topInset.observe(this, StatusBarHeightObserver(this))
    }

    override fun onBackPressed() {
        this.backListener()
    }

    override fun backListener() {
        // popBackStack returns false when only the start destination remains, as on the first
        // screen, so the activity closes instead.
        if (!navController.popBackStack()) {
            this.finish()
        }
    }

    override fun setToolbarBlue() {
        commonToolbar?.setNavigationIcon(WebviewR.mipmap.icon_login_back)
        commonToolbar?.background = ContextCompat.getDrawable(this, WebviewR.drawable.bg_gradient_3355fc_526efa_0dp)
        tvTitle?.setTextColor(ContextCompat.getColor(this, WebviewR.color.color_ffffff))
        with(StatusBarHelper) { this@RefundQueryActivity.enableEdgeToEdge(false) }
    }

    override fun setToolbarWhite() {

    }
}
