/*
 * Picks a retry configuration for each error. Every branch returns the same RetryConfig(1, 1000,
 * DefaultRetryCondition). Only AuthorizationError also hands LogoutRunnable to the activity's
 * runOnUiThread, which runs it at once when already on the UI thread and otherwise posts it.
 */
package app.bluetooth.protocol

import androidx.fragment.app.FragmentActivity
import app.rx.retry.DefaultRetryCondition
import app.rx.retry.RetryConfig

class RetryOnAuthError(val activity: FragmentActivity) : Function1<Throwable, RetryConfig> {
    override fun invoke(retrySupplierError: Throwable): RetryConfig =
        when (retrySupplierError) {
            is ApiError.ServerCallbackError -> RetryConfig(1, 1000, DefaultRetryCondition)
            is ApiError.AuthorizationError -> {
                // 登录失效
                activity.runOnUiThread(LogoutRunnable(this))
                RetryConfig(1, 1000, DefaultRetryCondition)
            }
            else -> (RetryConfig(1, 1000, DefaultRetryCondition))
        }
}
