/*
 * Pushes each blacklist list emitted by the observed LiveData into the fragment's adapter, and
 * does nothing while that adapter is null.
 */
package app.features.query.service.listeners

import androidx.lifecycle.Observer
import com.app.features.query.service.BlackListQueryFragment
import com.app.library.remote.data.model.bean.BlackListInfoBean

class BlackListAdapterObserver<T>(
    val fragment: BlackListQueryFragment
) : Observer<List<BlackListInfoBean>> {
    override fun onChanged(list: List<BlackListInfoBean>?) {
        fragment.adapter?.submitList(list)
        fragment.adapter?.notifyDataSetChanged()
    }
}
