/*
 * Receives a pair of a code and a label. It posts the code as the selected vehicle class only if
 * the view model's vehicleClassIds contains it. Codes not in that list are dropped without any
 * feedback, and the label is never used.
 */
package app.feerate.query

import app.blacklist.query.TollStationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin: viewModel::changeVehicleClass
class VehicleClassFunction(
    private val receiver: TollStationViewModel
) : Function1<Pair<Int, String>, Unit> {
    override fun invoke(p1: Pair<Int, String>) {
        val viewModel = receiver as TollStationViewModel
        val newCode = p1.first
        val vehicleClassCodes = viewModel.vehicleClassIds
        if (vehicleClassCodes.contains(newCode)) {
            viewModel.mutableSelectedVehicleClass.postValue(newCode)
        }
    }

}
