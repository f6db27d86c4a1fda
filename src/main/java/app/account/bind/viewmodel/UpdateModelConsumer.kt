/*
 * Copies each emitted value, cast to a DataObjectModel of UserInfo, into a new Event on the
 * holder's userInfoData, keeping only its code, msg and module.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.UserInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class UpdateModelConsumer<T>(private val holder: SettingViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val dataObjectModel = t as DataObjectModel<UserInfo>
        holder.userInfoData.value = Event(DataObjectModel(dataObjectModel.code, dataObjectModel.msg, dataObjectModel.module))
    }
}
