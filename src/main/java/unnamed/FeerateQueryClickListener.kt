/*
 * Routes clicks on a FeerateQueryFragment by mode, so owner must be that fragment or the cast
 * throws. Modes 0 and 1 open the station selection screen and differ only in the TollStatioType
 * they pass. Mode 2 shows the vehicle class dialog. Mode 3 validates the selections, then sends
 * the fee rate request through a pipeline transformer on loading schedulers. The subscription is
 * added to the view model's disposables, and the success and error handlers report back into the
 * view model.
 */
package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import app.attrs.ApiRepository
import app.blacklist.query.FeeRateErrorHandler
import app.blacklist.query.FeeRateSuccessHandler
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.query.service.feerate.FeerateQueryFragment
import com.app.library.remote.data.api.ApiStrategy
import io.reactivex.internal.functions.Functions

class FeerateQueryClickListener(val mode: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode outside 0 to 3 throws NullPointerException.
        when (mode) {
            0 -> {
                val fragment = owner as FeerateQueryFragment
                // Stations are reloaded only when the last station result holds an exception; a
                // successful or missing result skips the reload.
                fragment.viewModel.stationListResult.value?.peekContent()?.let { result ->
                    result.exceptionOrNull()?.let {
                        fragment.viewModel.loadStations(fragment.requireContext())
                    }
                }
                // Navigation runs whether or not a reload was started, passing TollStatioType 1;
                // mode 1 passes 2 instead.
                fragment.findNavController().navigate(com.privevia.nmairrecharge.R.id.action_feerateQueryFragment_to_feerateQuerySelectStationFragment, bundleOf("TollStatioType" to 1))
            }
            1 -> {
                val fragment = owner as FeerateQueryFragment
                fragment.viewModel.stationListResult.value?.peekContent()?.let { result ->
                    result.exceptionOrNull()?.let {
                        fragment.viewModel.loadStations(fragment.requireContext())
                    }
                }
                fragment.findNavController().navigate(com.privevia.nmairrecharge.R.id.action_feerateQueryFragment_to_feerateQuerySelectStationFragment, bundleOf("TollStatioType" to 2))
            }
            2 -> {
                // Pairs with a null label get an empty string, and a null selected class falls
                // back to 0, before the shared dialog is refreshed, titled and shown.
                val fragment = owner as FeerateQueryFragment
                (fragment.selectDialog as CommonSelectDialog)
                    .refreshSelectedData(fragment.viewModel.vehicleClassPairs.map { it.first to (it.second ?: "") })
                    .refreshDefaultValue(fragment.viewModel.selectedVehicleClass.value ?: 0)
                    .refreshTitle(fragment.getString(com.app.features.webview.R.string.vehicle_class_hint))
                    .show(fragment.childFragmentManager, "CommonSelectDialog")
            }
            3 -> {
                val fragment = owner as FeerateQueryFragment
                // Nothing happens, not even the loading indicator, unless validateSelection
                // returns true for the current selection.
                if (fragment.viewModel.validateSelection(fragment.requireContext())) {
                    fragment.showLoading()
                    val viewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    if (viewModel.validateSelection(context)) {
                        // The start and end station ids and the vehicle class may each be null
                        // here; they are passed to feeRateQuery as they are.
                        val startStationId = viewModel.startStation.value?.id
                        val endStationId = viewModel.terminalStation.value?.id
                        val vehicleClass = viewModel.selectedVehicleClass.value
                        val disposables = viewModel.disposables
                        val apiRepository = ApiRepository.getInstance()
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .feeRateQuery(startStationId, endStationId, vehicleClass)
                        // This cast throws ClassCastException if the fragment's context is not a
                        // FragmentActivity; the activity is handed to RetryOnAuthError.
                        val activity = context as FragmentActivity
                        // compose applies one PipelineTransformer built from the response mapper,
                        // error mapper, auth retry and global logger, given in that order.
                        val pipeline = request.compose(
                            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger)
                        )
                        // Success goes to FeeRateSuccessHandler and errors to FeeRateErrorHandler,
                        // both with the view model; completion and subscription use no-op
                        // callbacks. Adding the result to disposables means disposing that
                        // container also cancels this request.
                        disposables.add(
                            apiRepository.applySchedulersWithLoading(context, pipeline)
                                .subscribe(
                                    FeeRateSuccessHandler(viewModel),
                                    FeeRateErrorHandler(viewModel),
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                                )
                        )
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
