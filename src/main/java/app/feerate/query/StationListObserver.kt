/*
 * Feeds each emitted station list into the picker's adapter and skips the update when no adapter
 * exists; the unchecked cast expects a List of TollstationDto.
 */
package app.feerate.query

import androidx.lifecycle.Observer
import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment
import com.app.library.remote.data.model.bean.TollstationDto

/**
 * 收费站列表数据观察者
 */
class StationListObserver<T> constructor(private val fragment: FeerateQuerySelectStationFragment) : Observer<T> {
    override fun onChanged(listT: T) {
        listT as List<TollstationDto>
        // 更新适配器数据
        fragment.stationAdapter?.submitList(listT)
        // Forces every row to rebind, whatever submitList itself dispatched.
        fragment.stationAdapter?.notifyDataSetChanged()
    }
}
