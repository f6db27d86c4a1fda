/*
 * Drives a vehicle recognition screen: two chosen image paths are read, Base64-encoded and sent
 * together to the orcDrivingPic service, and the reply fills the plate number and car type fields.
 * The outcome, either success with the recognized info or a failure message, reaches observers
 * through ocrResult as a one-shot Event. Plate color is kept as an index and mapped to display
 * text for the UI.
 */
package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.attrs.ApiRepository
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ComplaintConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.OcrVehcleInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer
import java.io.File

class VehicleOcrViewModel(application: Application) : ActivityStackViewModel(application) {

    val messageEvent = MutableLiveData<Event<String>>()
    val messageEventLive: LiveData<Event<String>> = messageEvent

    val pic1Path = MutableLiveData<String>()
    val pic1PathLive: LiveData<String> = pic1Path

    val pic2Path = MutableLiveData<String>()
    val pic2PathLive: LiveData<String> = pic2Path

    val colorIndex = MutableLiveData<Int>(0)
    val colorIndexLive: LiveData<Int> = colorIndex
    /**
     * Recomputed from colorIndex on each change while observed. Since colorIndex starts at 0, the
     * initial text is whatever the dialog helper returns for 0.
     */
    val plateColorText: LiveData<String> = Transformations.map(colorIndexLive, PlateColorFunction())

    val plateNumber = MutableLiveData<String>()
    val plateNumberLive: LiveData<String> = plateNumber

    val carType = MutableLiveData<String>()
    val carTypeLive: LiveData<String> = carType

    val ocrResult = MutableLiveData<Event<Result<OcrVehcleInfo>>>()
    val ocrResultLive: LiveData<Event<Result<OcrVehcleInfo>>> = ocrResult

    val requestResult = MutableLiveData<Event<Result<String>>>()
    val requestResultLive: LiveData<Event<Result<String>>> = requestResult

    /**
     * The context must be a FragmentActivity, because it is cast for RetryOnAuthError.
     */
    fun recognizeVehicle(context: Context){
        // An empty or missing path yields null. readBytes loads the whole file into memory, and
        // NO_WRAP keeps the encoded string free of line breaks.
        val image1 : String? = if (!pic1Path.value.isNullOrEmpty()) {
            Base64.encodeToString(File(pic1Path.value!!).readBytes(),
                Base64.NO_WRAP)
        } else {
            null
        }
        val image2 : String? = if (!pic2Path.value.isNullOrEmpty()) {
            Base64.encodeToString(File(pic2Path.value!!).readBytes(),
                Base64.NO_WRAP)
        } else {
            null
        }

        // Both encoded images are required; if either is missing, the method returns without
        // sending a request or posting any result.
        if (!image1.isNullOrEmpty() && !image2.isNullOrEmpty()) {
            val repository = ApiRepository.getInstance()
            // The subscription is added to the inherited disposables so it can be disposed
            // together with the view model's other work.
            disposables.add(
                CommonUtils.composeRequest(
                    ApiStrategy.getInstance().provideApiService(context)
                        .orcDrivingPic(image1, image2),
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    ),
                    "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                    repository,
                    context
                )
                    .subscribe(
                        Consumer<DataObjectModel<OcrVehcleInfo>> {
                            // module holds the recognized info; the success Event is posted before
                            // the plate number and car type fields are filled from it.
                            val result = it.module
                            ocrResult.value = Event(Result.success(result))
                            plateNumber.value = result.plateNum
                            carType.value = result.carType
                        },
                        Consumer {
                            // Every error is logged first; only server callback errors below reach
                            // ocrResult.
                            CommonUtils.logStackTraceBuilderDemo(
                                it,
                                StringBuilder("异常信息:"),
                                ComplaintConstants.TAG
                            )
                            when (it) {
                                is ApiError.ServerCallbackError -> {
                                    // A message longer than 100 characters is replaced by a fixed
                                    // message. For example, a 150-character server message shows
                                    // the fixed text, while a 40-character one passes through
                                    // failureResult.
                                    if (it.message!!.length > 100) {
                                        ocrResult.value =
                                            Event(
                                                Result.failure(
                                                    RuntimeException("请求微服务失败，请稍后重试")
                                                )
                                            )
                                    } else {
                                        ocrResult.value =
                                            Event(CommonUtils.failureResult(RuntimeException(it.message)))
                                    }
                                }
                            }

                        }
                    )
            )
        }
    }

    private class PlateColorFunction : Function<Int, String> {
        override fun apply(input: Int?): String {
            // Delegates to the plate color dialog's lookup, passing the index, which may be null.
            return VehiclePlateColorSelectDialog.getVehiclePlateColorText(input)
        }

    }
}
