/*
 * Runs the OBU activation flow inside a navigation host, with a blue toolbar and status bar.
 * ObuActiveNavListener receives each destination change. The toolbar arrow goes to
 * BackClickListener, while the system back key calls backListener. That method pops the navigation
 * stack and closes the activity only once the stack cannot be popped.
 */
package com.app.features.obu.active

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.features.obu.active.callbacks.BackClickListener
import app.features.obu.active.callbacks.ObuActiveNavListener
import com.privevia.nmairrecharge.R
import com.jaeger.library.StatusBarUtil

/**
 * OBU电子标签激活Activity
 */
class ObuActiveActivity : BaseActivity() {

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Assigned in onCreate, and backListener relies on it, so back handling works only after
     * onCreate has run.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_obu_active)
        initViewToolbar()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // Registered after navController is assigned, so the listener sees the start destination
        // as well as later changes.
        navController.addOnDestinationChangedListener(ObuActiveNavListener(this))
        commonToolbar?.setNavigationOnClickListener(BackClickListener(this))
        setToolbarBlue()
    }

    override fun setToolbarBlue() {
        // The safe calls skip toolbar styling when the base activity has no toolbar or title view.
        commonToolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        commonToolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_506cfc))
        tvTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_506cfc))
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun backListener() {
        if (!navController.popBackStack()) {
            finish()
        }
    }
}
