/*
 * Submits the vehicle details form once an earlier step hands it a Result. On success it validates
 * the form and reads each field from the form store. It encodes the picture at the combined path
 * as Base64, then builds the submit request and subscribes to it through a pipeline transformer,
 * keeping the subscription in the form's disposables. The request's success and error go to
 * consumers built on the same form store. A failed Result instead hides loading and toasts its
 * message.
 */
package app.etc.handling.listeners

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import app.document.upload.ErrorConsumer
import app.document.upload.SuccessConsumer
import app.remote.request.PipelineTransformer
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import com.app.features.etc.handling.VehicleInfoInputFragment
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.internal.functions.Functions
import kotlin.io.readBytes
import java.io.File

class VehicleInfoSubmitHandler(
    private val fragment: VehicleInfoInputFragment,
) : (Result<String>) -> Unit {

    override fun invoke(result: Result<String>) {
        result.onSuccess {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            // If either check fails, the submit stops here, before any field is read or any
            // request is built.
            if (!viewModel.validateForm() || !viewModel.validateSize()) return
            val picturePath = viewModel.plateStore.combinedPath
            val form = viewModel.formStore
            val plateColor = form.categoryCode.value
            val step = form.stepInput.value
            val plate = form.categoryText.value
            val kind = form.kindText.value
            val userType = form.kindCode.value
            val vehicleId = form.pendingValue
            val clearance = form.clearanceInput.value
            // Numeric fields become null for blank or non-numeric text rather than failing, so
            // "1500" gives 1500 but "" or "15t" gives null.
            val curbMass = form.curbMassInput.value?.toIntOrNull()
            val load = form.loadInput.value
            val subtype = form.subtypeCode.value
            val length = form.lengthInput.value?.toIntOrNull()
            val brandModel = form.inputR.value
            val axleCount = form.axleCountInput.value?.toIntOrNull()
            val engineNum = form.inputT.value
            val height = form.heightInput.value?.toIntOrNull()
            val totalMass = form.totalMassInput.value?.toIntOrNull()
            val testRecord = form.rearAxleInput.value
            val type = form.modeCode.value
            // Seats for passenger cars (mode 1), approved load mass for the other modes.
            val seatCount = form.getActiveInput()?.toIntOrNull()
            val width = form.widthInput.value?.toIntOrNull()
            val wheelCount = form.wheelCountInput.value?.toIntOrNull()
            val vin = form.inputV.value
            // A null or empty path sends no picture. Otherwise the whole file is read into memory
            // and encoded without line breaks, so a 3,000-byte image becomes a 4,000-character
            // string.
            val picture = picturePath
                ?.takeIf { it.isNotEmpty() }
                ?.let { Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP) }
            val disposables = form.disposables
            val repository = ApiRepository.getInstance()
            val userNo = viewModel.plateService.moduleName
            // Arguments are passed by position, so their order must match submitVehicleInfo's
            // parameter list. Swapping two values of the same type would still compile.
            val request = CommonUtils.provideApiService2(context, "context", context)
                .submitVehicleInfo(
                    kind, clearance, curbMass, "102", step, totalMass, userNo, userType, axleCount, engineNum,
                    height, vehicleId, length, picture, plate, plateColor, brandModel, type, seatCount, wheelCount,
                    width, vin, subtype, load, testRecord,
                )
            // The cast assumes the fragment's context is a FragmentActivity and throws
            // ClassCastException otherwise.
            val activity = context as FragmentActivity
            // Keeping the subscription in the form's disposables ties its lifetime to that
            // container, so clearing or disposing it also stops a pending request.
            disposables.add(
                CommonUtils.applyContextFirst(
                    request,
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                    "ApiStrategy.getInstance(…ext as FragmentActivity))",
                    repository,
                    context,
                )
                    .subscribe(
                        SuccessConsumer<Any>(form),
                        ErrorConsumer<Any>(form),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer(),
                    )
            )
        }
        // A Result holds either a value or an exception, so only one of the two branches runs.
        result.exceptionOrNull()?.let {
            fragment.dismissLoading()
            if (!it.message.isNullOrEmpty()) {
                ToastUtils.showShort(it.message)
            }
        }
    }
}
