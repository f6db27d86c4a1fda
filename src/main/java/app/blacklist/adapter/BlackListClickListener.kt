/*
 * Click handler tied to one bean; it posts that bean, wrapped in Event, to the adapter's
 * mutableClickEvent LiveData.
 */
package app.blacklist.adapter

import android.view.View
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.tools.components.utils.Event

class BlackListClickListener(private val adapter: BlackListAdapter, private val bean: BlackListInfoBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mutableClickEvent.postValue(Event(bean))
    }
}
