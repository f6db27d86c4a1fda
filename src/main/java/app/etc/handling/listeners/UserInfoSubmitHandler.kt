/*
 * After the images are combined, sends the user info to the API and handles a failure.
 */
package app.etc.handling.listeners

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.document.upload.DataErrorConsumer
import app.document.upload.UserModuleConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.etc.handling.UserInfoInputFragment
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * On success it reads the form values and the combined image path from the view model, encodes the
 * image, and submits everything through a composed Rx request whose disposable is tracked by
 * plateService.
 */
internal class UserInfoSubmitHandler(private val fragment: UserInfoInputFragment) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // The success value is not used. Only the state stored in the view model is read.
        result.onSuccess {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            val plateService = viewModel.plateService
            // This is the path that UserInfoNextClick clears before it starts combining.
            val combinedImagePath = viewModel.plateRepository.cachedValue
            val address = plateService.mutableFourthStep.value
            // fifthStep holds mutableSecondStep and sixthStep holds mutableFirstStep, passed in
            // that argument order to submitUserInfo.
            val fifthStep = plateService.mutableSecondStep.value
            val sixthStep = plateService.mutableFirstStep.value
            val phone = plateService.mutableThirdStep.value
            // The combined image is sent as Base64 without line breaks
            val imageBase64 = if (!combinedImagePath.isNullOrEmpty()) {
                // readBytes loads the whole file into memory and throws if the path does not
                // exist. An empty or null path sends a null image instead.
                Base64.encodeToString(File(combinedImagePath).readBytes(), Base64.NO_WRAP)
            } else {
                null
            }
            val disposables = plateService.compositeDisposable
            val apiRepository = ApiRepository.Companion.getInstance()
            // requireContext throws if the fragment is detached at this point.
            val request = CommonUtils.getApiService(context, "context", context)
                .submitUserInfo(address, fifthStep, 0, "102", imageBase64, sixthStep, phone)
            // This cast throws ClassCastException unless the fragment's context is a
            // FragmentActivity.
            val activity = context as FragmentActivity
            // Adding the subscription to compositeDisposable lets it be disposed together with
            // plateService's other requests. Results go to UserModuleConsumer and errors go to
            // DataErrorConsumer.
            disposables.add(
                CommonUtils.composeRequest(
                    request,
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                    "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", apiRepository, context
                ).subscribe(UserModuleConsumer(plateService), DataErrorConsumer(plateService), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            )
        }
        result.onFailure { error ->
            fragment.dismissLoading()
            // A null or empty message dismisses loading without showing any toast.
            error.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) }
        }
    }
}
