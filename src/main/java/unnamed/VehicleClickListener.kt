/*
 * A single click listener for the vehicle plate form, where the action fixed at construction
 * decides what a tap does. Most actions only forward a constant to the view model's
 * toggleLicencePlateColor or setVehicleType. Action 4 is the submit path. It checks the form and
 * toasts the first failure. Only when every check passes does it show loading, store the plate and
 * send a plate-check request, whose result goes to consumers bound to the same form store.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.features.etc.handling.VehiclePlateInfoFragment
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.Event
import app.document.upload.PlateCheckErrorConsumer
import app.document.upload.PlateCheckSuccessConsumer
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import java.util.regex.Pattern

class VehicleClickListener(
    private val action: Int,
    private val fragment: VehiclePlateInfoFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Actions 0–3 and 8–12 each pass a fixed code that does not follow action order.
                // For example, action 0 passes 12 and action 10 passes 11.
                fragment.viewModel.toggleLicencePlateColor(12)
            }
            1 -> {
                fragment.viewModel.toggleLicencePlateColor(4)
            }
            2 -> {
                fragment.viewModel.toggleLicencePlateColor(5)
            }
            3 -> {
                fragment.viewModel.toggleLicencePlateColor(6)
            }
            4 -> {
                // Checks run in a fixed order: mode code, empty plate, plate pattern, then
                // category code. Only the first failure is toasted, and valid stays false, so no
                // request is sent.
                val viewModel = fragment.viewModel
                val plateNumber = fragment.getPlateNumber()
                var valid = false
                if (viewModel.formStore.modeCodeLive.value == null) {
                    viewModel.toastLiveData.postValue(Event(viewModel.getContext().getString(R.string.passenger_car_and_trucks_type_hint)))
                } else if (plateNumber.isNullOrEmpty()) {
                    viewModel.toastLiveData.postValue(Event(viewModel.getContext().getString(R.string.etc_vehicleplate_hint)))
                } else if (!Pattern.matches(
                        // Mainland licence plate formats
                        "(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1}$)|(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{6}$)|(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-Z0-9]{1}[A-HJ-NP-Z0-9]{4}[领警]{1}$)",
                        plateNumber
                    )
                ) {
                    viewModel.toastLiveData.postValue(Event(viewModel.getContext().getString(R.string.etc_vehicleplate_error_hint)))
                } else if (viewModel.formStore.categoryCodeLive.value == null) {
                    viewModel.toastLiveData.postValue(Event(viewModel.getContext().getString(R.string.tv_select_vehicle_plate_color)))
                } else {
                    valid = true
                }
                if (valid) {
                    fragment.showLoading()
                    fragment.viewModel.formStore.categoryText.value = plateNumber
                    val queryViewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    val formStore = queryViewModel.formStore
                    val userNo = queryViewModel.plateService.moduleName
                    // The plate was stored in the form store just above.
                    val plate = formStore.categoryTextLive.value
                    val categoryCode = formStore.categoryCodeLive.value
                    val disposables = formStore.disposables
                    val apiRepository = ApiRepository.getInstance()
                    // This only builds the request with the literal "102", userNo, plate and
                    // category code; nothing is sent until the subscribe below.
                    val request = ApiStrategy.getInstance().provideApiService(context)
                        .plateCheck("102", userNo, plate, categoryCode)
                    // Throws ClassCastException if the fragment's context is not a
                    // FragmentActivity.
                    val activity = context as FragmentActivity
                    val pipeline = request.compose(
                        PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger)
                    )
                    // This is the four-argument RxJava subscribe. Emitted items go to the success
                    // consumer and errors go to the error consumer, while completion and the
                    // subscription itself are no-ops. The disposable is kept in
                    // formStore.disposables alongside the store's other subscriptions.
                    disposables.add(
                        apiRepository.applySchedulersWithLoading(context, pipeline)
                            .subscribe(
                                PlateCheckSuccessConsumer<Any>(formStore),
                                PlateCheckErrorConsumer<Any>(formStore),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.functions.Functions.emptyConsumer()
                            )
                    )
                }
            }
            5 -> {
                // Actions 5, 6 and 7 map in order to vehicle types 1, 2 and 3.
                fragment.viewModel.setVehicleType(1)
            }
            6 -> {
                fragment.viewModel.setVehicleType(2)
            }
            7 -> {
                fragment.viewModel.setVehicleType(3)
            }
            8 -> {
                fragment.viewModel.toggleLicencePlateColor(0)
            }
            9 -> {
                fragment.viewModel.toggleLicencePlateColor(1)
            }
            10 -> {
                fragment.viewModel.toggleLicencePlateColor(11)
            }
            11 -> {
                fragment.viewModel.toggleLicencePlateColor(2)
            }
            12 -> {
                fragment.viewModel.toggleLicencePlateColor(3)
            }
            else -> {
                // Any action outside 0–12 throws NullPointerException on click.
                throw NullPointerException()
            }
        }
    }
}
