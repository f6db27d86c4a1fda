package com.app.features.mine.operation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.features.mine.operation.handlers.MineOperationBackClickListener
import app.features.mine.operation.handlers.MineOperationNavListener
import com.privevia.nmairrecharge.R

/**
 * "Mine" operations host (nav_mine_operation): user info, settings, card list, notice, account binding,
 * password change; action com.app.features.mine.operation.open and the www.mine.com links.
 */
class MineOperationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var navController: NavController

    override fun backListener() {
        if (!navController.popBackStack()) {
            finish()
        }
    }

    override fun onBackPressed() {
        backListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_operation)
        initViewToolbar()
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = hostFragment.navController
        navController.addOnDestinationChangedListener(MineOperationNavListener(this))
        commonToolbar?.setNavigationOnClickListener(MineOperationBackClickListener(this))
    }
}
