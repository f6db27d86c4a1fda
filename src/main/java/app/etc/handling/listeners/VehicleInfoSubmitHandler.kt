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

    /**
     * Success and failure are handled independently. A failed result dismisses loading and toasts
     * its message only if it is non-empty.
     */
    override fun invoke(result: Result<String>) {
        result.onSuccess {
            val viewModel = fragment.viewModel
            val context = fragment.requireContext()
            // If either validation fails, the handler returns without building or sending a
            // request.
            if (!viewModel.validateForm() || !viewModel.validateSize()) return
            val picturePath = viewModel.plateStore.plateNumber
            val form = viewModel.formStore
            val plateColor = viewModel.plateService.plateColorCode
            val step = form.stepInput.value
            val category = form.categoryCode.value
            val fuelTypeText = form.fuelTypeText.value
            val kind = form.kindText.value
            val pollution = form.pollutionCode.value
            val mode = form.modeText.value
            val clearance = form.clearanceInput.value
            // toIntOrNull sends blank or non-numeric text as null instead of throwing.
            val curbMass = form.curbMassInput.value?.toIntOrNull()
            // Parsed but not part of the request.
            if (form.isNoPassengerCar.value ?: false) {
                form.tractionMassInput.value?.toIntOrNull()
            }
            val fuelType = form.fuelTypeCode.value
            val load = form.loadInput.value
            val subtype = form.subtypeText.value
            val length = form.lengthInput.value?.toIntOrNull()
            val axleType = form.axleTypeCode.value
            val axleCount = form.axleCountInput.value?.toIntOrNull()
            val towHeight = form.towHeightInput.value
            val height = form.heightInput.value?.toIntOrNull()
            val totalMass = form.totalMassInput.value?.toIntOrNull()
            val remark = form.remarkInput.value
            val type = form.typeCode.value
            val seatCount = form.seatCountText()?.toIntOrNull()
            // Parsed but not part of the request.
            if (form.typeCode.value != 1) {
                form.passengerCountInput.value?.toIntOrNull()
            }
            val width = form.widthInput.value?.toIntOrNull()
            val wheelCount = form.wheelCountInput.value?.toIntOrNull()
            val phone = form.phoneInput.value
            // A null or empty path sends no picture. Otherwise the whole file is read and
            // Base64-encoded on a single line (NO_WRAP), so an unreadable file throws here.
            val picture = picturePath
                ?.takeIf { it.isNotEmpty() }
                ?.let { Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP) }
            val disposables = form.disposables
            val repository = ApiRepository.getInstance()
            val recordId = form.recordId
            // Arguments are passed by position and must follow the submitVehicleInfo parameter
            // order. Swapping two values of the same type compiles silently.
            val request = CommonUtils.provideApiService2(context, "context", context)
                .submitVehicleInfo(
                    kind, clearance, curbMass, "102", load, length, plateColor, axleType, width, towHeight,
                    height, recordId, totalMass, picture, step, category, remark, type, seatCount, axleCount,
                    wheelCount, phone, pollution, mode, subtype,
                )
            // Throws ClassCastException unless the fragment's context is a FragmentActivity.
            val activity = context as FragmentActivity
            // The subscription is added to form.disposables, so disposing that container cancels a
            // pending request. Results go to SuccessConsumer and ErrorConsumer.
            disposables.add(
                CommonUtils.applyContextFirst(
                    request,
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                    "ApiStrategy.getInstance(…ext as FragmentActivity))",
                    repository,
                    context,
                )
                    .subscribe(
                        SuccessConsumer(form),
                        ErrorConsumer(form),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer(),
                    )
            )
        }
        result.exceptionOrNull()?.let {
            fragment.dismissLoading()
            if (!it.message.isNullOrEmpty()) {
                ToastUtils.showShort(it.message)
            }
        }
    }
}
