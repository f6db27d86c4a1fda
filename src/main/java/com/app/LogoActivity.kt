package com.app

import android.os.Bundle
import app.base.ui.BaseActivity
import com.privevia.nmairrecharge.R

/** Launcher: hosts LogoFragment and GuideFragment (nav_logo). */
class LogoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logo)
    }
}
