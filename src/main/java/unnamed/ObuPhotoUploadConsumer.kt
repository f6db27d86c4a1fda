/*
 * Handles two actions of ObuIssuedUploadPhotoFragment, chosen by type. Type 1 opens the gallery or
 * camera to pick one cropped, compressed image. Type 0 uploads the photo at the path held in
 * viewModel.messages: it reads the file, Base64-encodes it and sends it with the ListNo and
 * IssueChannel arguments. The response passes through PipelineTransformer and a loading wrapper
 * before the view model's consumers get it. Any other type throws NullPointerException.
 */
package unnamed

import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.features.obu.active.callbacks.PhotoSelectCallback
import app.obu.connect.EmptyResultConsumer
import app.obu.connect.ErrorStringConsumer
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.features.obu.active.ObuIssuedUploadPhotoFragment
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.GlideEngine
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

class ObuPhotoUploadConsumer<T : Any>(val type: Int, val target: Any) : io.reactivex.functions.Consumer<T> {

    override fun accept(it: T) {
        when (type) {
            0 -> {
                val data = it as Unit
                target as ObuIssuedUploadPhotoFragment
                target.run {
                    val photoPath = viewModel.messages.value
                    if (TextUtils.isEmpty(photoPath)) {
                        ToastUtils.showShort("请选择照片")
                        // Because run is inline, this return leaves accept itself, so nothing is
                        // uploaded and the toast is the only feedback.
                        return
                    }
                    // A missing ListNo or IssueChannel argument also ends accept, but silently and
                    // without a toast.
                    val listNo = arguments?.getString("ListNo") ?: return
                    val getIssueChannel =
                        arguments?.getString("IssueChannel") ?: return
                    // The whole file is read into memory. Base64.DEFAULT yields 4 characters per 3
                    // bytes plus a line break every 76 characters, so 300,000 bytes become 400,000
                    // characters before the breaks.
                    val bytes = File(photoPath!!).readBytes()
                    val base64Data = Base64.encodeToString(bytes, Base64.DEFAULT)
                    val uploadViewModel = viewModel
                    val context = requireContext()
                    val repository = ApiRepository.getInstance()
                    // The FragmentActivity cast needs requireContext() to return the host
                    // activity, otherwise it throws ClassCastException before anything is
                    // subscribed.
                    val observable = ApiStrategy.getInstance().provideApiService(context)
                        .uploadPicIssuedObu(getIssueChannel, listNo, base64Data)
                        .compose(
                            PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(context as FragmentActivity),
                                GlobalErrorLogger
                            )
                        )
                    val disposable = repository.applySchedulersWithLoading(context, observable).subscribe(
                        EmptyResultConsumer(uploadViewModel),
                        ErrorStringConsumer(uploadViewModel),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                    uploadViewModel.addDisposable(disposable)
                }
            }
            1 -> {
                val data = it as Unit
                target as ObuIssuedUploadPhotoFragment
                target.run {
                    // Single mode with a minimum and maximum of one allows exactly one image, and
                    // the result goes to PhotoSelectCallback rather than back into this consumer.
                    PictureSelector.create(target)//主体
                        .openGallery(PictureMimeType.ofImage())//图片还是视频
                        .imageEngine(
                            GlideEngine.createGlideEngine()
                        )
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .isCamera(true)
                        .isEnableCrop(true)
                        .cutOutQuality(100)
                        .isDragFrame(true)
                        .isCompress(true)
                        .minimumCompressSize(200)
                        .compressQuality(50)
                        .forResult(
                            PhotoSelectCallback(target)
                        )
                }

            }
            else -> throw NullPointerException()
        }
    }

}
