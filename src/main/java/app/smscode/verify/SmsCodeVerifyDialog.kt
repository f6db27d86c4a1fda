/*
 * Bottom-sheet dialog for requesting and entering an SMS verification code for the selected
 * after-sale order. The order comes from a view model shared with the order-record screen, and the
 * code state comes from one shared with the apply-operation screen; both are taken from navigation
 * back-stack entries. Button clicks are throttled and passed to AftersaleConsumer instances.
 * Button text, the enabled flag and the apply result flow back through LiveData observers into the
 * views, toasts or message dialogs.
 */
package app.smscode.verify

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.account.bind.viewmodel.ApplyViewModel
import app.account.bind.viewmodel.OrderListViewModel
import app.hintdialog.showMessage
import app.ui.common.ext.bindTwoWayText
import com.app.features.base.dialog.DialogHelp
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.app.library.ui.components.databinding.DialogSmscodeVerifyBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.internal.functions.Functions
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import java.util.concurrent.TimeUnit
import unnamed.AftersaleConsumer

class SmsCodeVerifyDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the apply-operation back-stack entry, so the code input and button state outlive
     * this dialog; first access throws if the parent's NavController has no such entry.
     */
    private val smsCodeViewModel: ApplyViewModel by lazy {
        ViewModelProvider(
            requireParentFragment().findNavController()
                .getBackStackEntry(com.privevia.nmairrecharge.R.id.afterSaleOrderApplyOperationFragment)
        ).get(ApplyViewModel::class.java)
    }

    private val recordViewModel: OrderListViewModel by lazy {
        ViewModelProvider(
            requireParentFragment().findNavController()
                .getBackStackEntry(com.privevia.nmairrecharge.R.id.afterSaleOrderRecordFragment)
        ).get(OrderListViewModel::class.java)
    }

    /**
     * Uses lastStatus as an index into the record screen's order list; returns null when
     * lastStatus is null, and any throwable, such as an out-of-range index, also yields null.
     */
    fun getSelectedOrder(): OrderDetailVO? {
        return try {
            val orders = recordViewModel.orderList.value ?: emptyList()
            if (recordViewModel.lastStatus != null) {
                orders[recordViewModel.lastStatus!!]
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_smscode_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置手机号和验证输入绑定
        viewBinding.tvPhoneValue.setText(StringUtil.phoneDesensitization(getSelectedOrder()?.phone) ?: "")
        // Two-way binds the code field to codeInput and also posts each edit to codeInputData.
        viewBinding.tvCheckValue.bindTwoWayText(viewLifecycleOwner, viewModel.codeInput) {
            viewModel.codeInputData.postValue(it)
        }

        // 设置获取验证码点击事件
        viewBinding.btnGetCode.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(AftersaleConsumer(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

        // Each button keeps only the first click per second and hands it to an AftersaleConsumer;
        // the get-code consumer gets 0 and this confirm one gets 1.
        viewBinding.btnApplyDetermine.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(AftersaleConsumer(1, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

        viewModel.buttonText.observe(viewLifecycleOwner, CodeTextObserver(this))
        viewModel.buttonEnabled.observe(viewLifecycleOwner, CodeEnabledObserver(this))

        // 观察验证码发送结果
        viewModel.applyResult.observe(viewLifecycleOwner, EventObserver { result ->
            DialogHelp.instance.dismissLoading()
            // Loading is dismissed before either outcome; on success, NoOpMessageAction discards
            // the message whenever no toast is shown.
            result.onSuccess {
                requireContext().showToastOrFallback("验证码发送成功", NoOpMessageAction)
            }
            result.onFailure {
                // A failure without a message is shown as an empty string, either in a toast or
                // through showMessage on this dialog.
                val job = it.message ?: ""
                requireContext().showToastOrFallback(job) {
                    this@SmsCodeVerifyDialog.showMessage(job)
                }
            }
        })
    }

    // 按系统版本和通知权限决定显示 Toast 还是交给回调处理
    private fun Context.showToastOrFallback(message: String, noNotificationAction: (String) -> Unit) {
        // Example: on API 27 with notifications off the callback runs instead of a toast; at API
        // 25 or below the callback always runs; above API 28 a toast is always shown.
        val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val sdkInt = Build.VERSION.SDK_INT
        if (25 >= sdkInt) {
            noNotificationAction(message)
        } else if (26 > sdkInt || 28 < sdkInt) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        } else if (areNotificationsEnabled) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        } else {
            noNotificationAction(message)
        }
    }

    fun showLoading() {
        // Closed again by dismissLoading in the applyResult observer.
        DialogHelp.instance.showLoading(requireContext(), "请稍后")
    }

    /**
     * Read only from onViewCreated and from observers tied to viewLifecycleOwner.
     */
    val viewBinding: DialogSmscodeVerifyBinding by FragmentViewBindingDelegate(SmsCodeVerifyBindingFactory())

    /**
     * Exposes the same lazily created ApplyViewModel as smsCodeViewModel, so outside callers share
     * its state.
     */
    val viewModel: ApplyViewModel
        get() = smsCodeViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
