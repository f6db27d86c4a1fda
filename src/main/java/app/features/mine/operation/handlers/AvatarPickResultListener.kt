/*
 * Takes the image picked for the avatar and uploads it. It stores the compressed path and the file
 * on the fragment, then builds a multipart request with a fixed srcUser text part and the image
 * part. It passes the request through the shared response, error, auth-retry and logging pipeline
 * and subscribes with the view model's status and error consumers.
 */
package app.features.mine.operation.handlers

import androidx.fragment.app.FragmentActivity
import app.account.bind.viewmodel.BindStatusConsumer
import app.account.bind.viewmodel.UnbindErrorConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import core.data.local.constants.CommonConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.mine.operation.UserInfoFragment
import com.app.library.remote.data.api.ApiStrategy
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File

class AvatarPickResultListener(private val fragment: UserInfoFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia?>) {
        // Only the first selected item is used, so the list must be non-empty with a non-null
        // first entry. Its compressed path is taken, not the original one.
        fragment.districtText = result[0]!!.compressPath
        fragment.photoFile = File(fragment.districtText)
        // Upload the picked image as the user's avatar
        val viewModel = fragment.viewModel
        val file = File(fragment.districtText)
        val remoteRepository = viewModel.remoteRepository
        val context = viewModel.context
        val service = ApiStrategy.getInstance().provideApiService(context)
        val request = service.uploadUserImage(
            remoteRepository.buildTextPart("srcUser", CommonConstants.SRCUSER),
            remoteRepository.buildFilePart("image", file)
        )
        // The view model's context must be a FragmentActivity, because the auth retry step is
        // built with it.
        val activity = context as FragmentActivity
        val disposable = CommonUtils.composeRequest(
            request,
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
            remoteRepository,
            context
        ).subscribe(BindStatusConsumer(viewModel), UnbindErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        // The subscription is handed to the view model's disposables.
        viewModel.addDisposable(disposable)
    }

    /**
     * Cancelling the picker leaves the fragment unchanged.
     */
    override fun onCancel() {
    }
}
