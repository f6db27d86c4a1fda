package com.app.features.login

import android.os.Bundle
import app.base.ui.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/** Hosts LoginFragment and LoginByPhoneFragment (nav_login); action com.app.features.login.open. */
class LoginActivity : BaseActivity() {
    /** Cleared when the screen itself opens another page; otherwise leaving it warns that the app went to the background. */
    var keyNotPressed = true
    /** Cleared when a login request starts. */
    var loginFlag = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    override fun onStart() {
        super.onStart()
        keyNotPressed = true
    }

    override fun onStop() {
        super.onStop()
        if (keyNotPressed && !isFinishing) ToastUtils.showShort("登录页面已切换到后台运行")
    }
}
