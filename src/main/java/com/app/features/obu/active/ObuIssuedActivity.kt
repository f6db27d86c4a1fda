package com.app.features.obu.active

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.ui.BaseActivity
import app.features.obu.active.callbacks.BackClickListener2
import com.privevia.nmairrecharge.R

/**
 * OBU发行 (issue) host: nav_obu_issued; action com.app.features.obu.active.issued.
 */
class ObuIssuedActivity : BaseActivity() {

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_obu_issued)
        initViewToolbar()
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        commonToolbar?.setNavigationOnClickListener(BackClickListener2(this))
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
