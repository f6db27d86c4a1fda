/*
 * Hosts the card rewrite flow in a navigation host, with the toolbar and status bar in one blue
 * colour. CardReWriteNavListener receives destination changes. Both the toolbar back arrow and the
 * system back key end in backListener, which steps back through the navigation stack before
 * closing the activity.
 */
package com.app.features.obu.active

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.features.obu.active.callbacks.CardReWriteBackClickListener
import app.features.obu.active.callbacks.CardReWriteNavListener
import com.privevia.nmairrecharge.R
import com.jaeger.library.StatusBarUtil

class CardReWriteActivity : BaseActivity() {

    companion object {
        const val NO_RESULT = 0
    }

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the NavHostFragment can be found by id, and
        // initViewToolbar must run before commonToolbar is used.
        setContentView(R.layout.activity_card_rewrite)
        initViewToolbar()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(CardReWriteNavListener(this))
        commonToolbar?.setNavigationOnClickListener(CardReWriteBackClickListener(this))
        setToolbarBlue()
    }

    override fun setToolbarBlue() {
        commonToolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        commonToolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_506cfc))
        tvTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_506cfc))
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun backListener() {
        // popBackStack returns false when nothing is left to pop. Two destinations deep, the first
        // back press returns to the start destination and the second finishes the activity.
        if (!navController.popBackStack()) {
            finish()
        }
    }
}
