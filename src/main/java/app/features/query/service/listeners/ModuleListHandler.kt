/*
 * Takes the organisation list from a response, keeps it on the vehicle plate auth fragment, and
 * then opens the organisation selector with it.
 */
package app.features.query.service.listeners

import com.app.features.query.service.VehiclePlateAuthFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.OrgCodeInfo

class ModuleListHandler(
    private val fragment: VehiclePlateAuthFragment
) : Function1<DataList<*>, Unit> {

    override fun invoke(dataList: DataList<*>) {
        @Suppress("UNCHECKED_CAST") val orgs = dataList.module as List<OrgCodeInfo>
        // Stored before the selector opens, so the fragment holds the same list the selector
        // shows.
        fragment.orgList = orgs
        VehiclePlateAuthFragment.showOrgSelector(fragment, orgs)
    }
}
