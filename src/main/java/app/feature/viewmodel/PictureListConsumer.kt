/*
 * Success consumer for the banner request: it casts the result to DataList<PictureInfo> and posts
 * its module list on pictureEvents, which LiveData requires on the main thread.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.PictureInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class PictureListConsumer<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val list = t as DataList<PictureInfo>
        viewModel.pictureEvents.value = Event(list.module)
    }
}
