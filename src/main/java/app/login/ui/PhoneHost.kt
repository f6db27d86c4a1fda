package app.login.ui

import com.app.features.login.LoginByPhoneFragment

/** The phone-login screen that owns the agreement links. */
typealias PhoneHost = LoginByPhoneFragment

internal val PhoneHost.fragment: LoginByPhoneFragment get() = this
