package app.features.query.service.listeners

import com.app.features.query.service.VehiclePlateAuthFragment
import com.app.library.remote.data.model.DataList

class ModuleListHandler(
    private val fragment: VehiclePlateAuthFragment
) : Function1<DataList<*>, Unit> {

    /**
     * The list is stored on the fragment before updateModules runs on it.
     */
    override fun invoke(dataList: DataList<*>) {
        fragment.moduleList = dataList.module
        VehiclePlateAuthFragment.updateModules(fragment, dataList.module)
    }
}
