/*
 * Builds the station click callback. The tapped station goes to the start station LiveData if
 * isStartStation holds, otherwise to the terminal one, and the picker then pops off the back
 * stack; if neither holds, nothing happens.
 */
package app.feerate.query

import androidx.navigation.fragment.findNavController
import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment
import com.app.library.remote.data.model.bean.TollstationDto

/**
 * 收费站选择回调
 */
fun onClickLambda(fragment: FeerateQuerySelectStationFragment): (tollstationInfo: TollstationDto) -> Unit = {
    when {
        fragment.isStartStation() -> {
            fragment.viewModel.mutableStartStation.postValue(it)
            fragment.findNavController().popBackStack()
        }
        fragment.isTerminalStation() -> {
            fragment.viewModel.mutableTerminalStation.postValue(it)
            fragment.findNavController().popBackStack()
        }
    }
}
