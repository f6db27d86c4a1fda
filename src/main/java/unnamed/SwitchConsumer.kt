/*
 * Runs one settings-screen action each time this Rx consumer is called, chosen by switchingField.
 * The received value is not read. Each action casts target to SettingFragment at the point of use
 * and works through its view models, navigation or started intents. Index 0 clears stored exit
 * data and the token and then returns to login. Index 2 sends an account-cancel request, 8 flushes
 * and exports logs, and 3, 4 and 7 open web pages. Values outside 0..9 throw NullPointerException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.core.bootstrap.ActivityStack
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.account.bind.viewmodel.LogExportFunction
import app.account.bind.viewmodel.SettingErrorConsumer
import app.account.bind.viewmodel.SettingSuccessConsumer
import app.preference.MmkvPreference
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.webview.intent.createUrlIntent
import com.app.features.mine.operation.SettingFragment
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.SystemUtil
import com.privevia.log.LogUtil
import kotlinx.coroutines.launch

/**
 * Click handlers of the settings screen; [switchingField] selects the action, [target] is the [SettingFragment].
 */
public class SwitchConsumer<T>(
    @JvmField public val switchingField: Int,
    @JvmField public val target: Any?
) : io.reactivex.functions.Consumer<T> {
    public override fun accept(value: T) {
        when (this.switchingField) {
            0 -> {
                // Stored data and the token are cleared before the activity check, so the session
                // ends even when no screen change can follow.
                MmkvPreference.getExitClearStore().store.clearAll()
                ApiConstants.token = null
                
                val activity: FragmentActivity? = (target as SettingFragment).getActivity()
                // With no attached activity, nothing further happens after clearing.
                if (activity != null) {
                    ActivityStack.getInstance().returnToLogin(activity)
                    return
                }
                return
            }
            1 -> {
                (target as SettingFragment).settingViewModel.checkUpdate()
                return
            }
            2 -> {
                val userViewModel = (target as SettingFragment).userViewModel
                val remoteRepository = userViewModel.remoteRepository
                // The view model's context must be a FragmentActivity, or the RetryOnAuthError
                // argument below throws ClassCastException.
                val context = userViewModel.context
                // Builds the cancel call with an empty argument. The response and error mapping,
                // auth retry and logging stages are then applied before subscribing.
                val request = ApiStrategy.getInstance().provideApiService(context).acctCancel("")
                    .compose(
                        PipelineTransformer(
                            ResponseMapper,
                            ErrorMapper,
                            RetryOnAuthError(context as FragmentActivity),
                            GlobalErrorLogger
                        )
                    )
                // Success goes to SettingSuccessConsumer and errors to SettingErrorConsumer. The
                // completion and subscription callbacks do nothing.
                val disposable = remoteRepository.applySchedulersWithLoading(context, request)
                    .subscribe(
                        SettingSuccessConsumer(userViewModel),
                        SettingErrorConsumer(userViewModel),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                // The disposable is handed to the view model rather than kept in this consumer.
                userViewModel.addDisposable(disposable)
                return
            }
            3 -> {
                val fragment = (target as SettingFragment)
                val context = fragment.requireContext()
                // The page title comes from a string resource, so it follows the app's language.
                val title = fragment.getString(R.string.tv_user_agreement)
                val intent = createUrlIntent(context, "https://portal.example:8443/h5/userAgreement.html", title)
                fragment.toStartNewAtcityThisNoFinish(intent)
                return
            }
            4 -> {
                val fragment = (target as SettingFragment)
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.tv_privacy_agreement)
                val intent = createUrlIntent(context, "https://portal.example:8443/h5/privacy_agreement.html", title)
                fragment.toStartNewAtcityThisNoFinish(intent)
                return
            }
            5 -> {
                val fragment = (target as SettingFragment)
                val context = fragment.requireContext()
                // The number dialled is whatever text the hotline view shows at click time. The
                // non-null cast throws if the view is missing.
                val hotlineView = fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_hotline) as AppCompatTextView
                SystemUtil.callPhoneView(context, hotlineView.text.toString())
                return
            }
            6 -> {
                (target as SettingFragment).findNavController()
                    .navigate(com.privevia.nmairrecharge.R.id.action_settingFragment_to_accountBindFragment)
                return
            }
            7 -> {
                val fragment = (target as SettingFragment)
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.tv_change_pwd)
                val intent = createUrlIntent(context, "https://portal.example:8443/h5/modifyPassword.html", title)
                fragment.toStartNewAtcityThisNoFinish(intent)
                return
            }
            8 -> {
                // Logs are flushed synchronously before the export coroutine starts. The export
                // runs in viewModelScope, so it is cancelled if the view model is cleared.
                LogUtil.appenderFlush(true)
                val userViewModel = (target as SettingFragment).userViewModel
                userViewModel.viewModelScope.launch { LogExportFunction(userViewModel).export() }
                return
            }
            9 -> {
                // Any failure is printed and ignored. Examples are a detached fragment in
                // requireActivity or no activity able to handle the intent.
                try {
                    val packageName = (target as SettingFragment).requireActivity().packageName
                    // For example, package name a.b gives package:a.b, the URI form the
                    // app-details settings action takes.
                    val uri = Uri.parse("package:" + packageName)
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                    (target as SettingFragment).startActivity(intent)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
