/*
 * Consumer whose caseIndex selects one of two actions on a RewriteCheckFragment, ignoring the
 * emitted value. Case 0 opens the plate-colour picker dialog, preselected with the code held in
 * the view model's countdownLiveData, or 0 when that is empty. Case 1 checks that a colour and a
 * plate have been given, toasting a hint for the first missing one. It then builds the full plate
 * string and calls checkRewrite, routing results and errors into the view model through its
 * consumers.
 */
package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.issue.rewrite.RewriteCheckErrorConsumer
import app.obu.issue.rewrite.RewriteCheckResultConsumer
import app.remote.request.PipelineTransformer
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.obu.active.RewriteCheckFragment
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class RewriteCheckConsumer<T>(val caseIndex: Int, val fragment: Any) : Consumer<T> {
    override fun accept(p1: T): Unit = when (caseIndex) {
                0 -> {
                    val rewriteCheckFragment = fragment as RewriteCheckFragment
                    // Reading the lazy creates the dialog once and reuses it on later taps; the
                    // cast fails if the lazy yields another type.
                    val plateColorDialog = rewriteCheckFragment.plateColorDialogLazy.value as VehiclePlateColorSelectDialog
                    val carPlateColorCode: kotlin.Int = rewriteCheckFragment.viewModel.countdownLiveData.value ?: 0
                    plateColorDialog.refreshSelectedColor(carPlateColorCode).show(rewriteCheckFragment.childFragmentManager, "VehiclePlateColorSelectDialog")
                }
                1 -> {
                    val rewriteCheckFragment = fragment as RewriteCheckFragment
                    val vehPlateColor: kotlin.Int? = rewriteCheckFragment.viewModel.countdownLiveData.value
                    if (vehPlateColor == null) {
                        ToastUtils.showShort(R.string.tv_select_vehicle_plate_color)
                    } else {
                        // A missing view or field also yields null, which takes the same toast
                        // path as an empty entry.
                        val vehiclePlate = rewriteCheckFragment.view?.findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.et_vehicleplate)?.text?.toString()
                        if (vehiclePlate.isNullOrEmpty()) {
                            ToastUtils.showShort(R.string.tv_input_veh_plate_hint)
                        } else {
                            // Falls back to a fixed prefix when the prefix field cannot be found
                            // or its text is null.
                            val vehiclePlateFirst = rewriteCheckFragment.view?.findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.et_vehicleplate_first)?.text?.toString() ?: "蒙"
                            vehiclePlate.contains("应急")
                            val viewModel = rewriteCheckFragment.viewModel
                            val context = rewriteCheckFragment.requireContext()
                            // Example: prefix "X" and plate "ab123" give "XAB123"; only the typed
                            // part is upper-cased, using the default locale.
                            val vehPlate = "${vehiclePlateFirst}${vehiclePlate.toUpperCase()}"
                            // The request is composed with a PipelineTransformer built from
                            // ResponseMapper, ErrorMapper, RetryOnAuthError and GlobalErrorLogger,
                            // then wrapped by applySchedulersWithLoading. The context cast to
                            // FragmentActivity throws if the fragment is hosted by any other kind
                            // of context.
                            val disposable = ApiRepository.getInstance()
                                .applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).checkRewrite(vehPlate, vehPlateColor)
                                    .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))
                                .subscribe(RewriteCheckResultConsumer(viewModel), RewriteCheckErrorConsumer(viewModel), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                            // The view model, not the fragment, holds this subscription.
                            viewModel.addDisposable(disposable)
                        }
                    }
                }
                else -> throw NullPointerException()
            }

}
