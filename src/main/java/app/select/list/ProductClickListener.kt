/*
 * Posts the clicked product row's position, fixed when the listener is built, on its adapter's
 * click LiveData.
 */
package app.select.list

import android.view.View
import com.app.library.tools.components.utils.Event

class ProductClickListener(
    private val adapter: ProductAdapter, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mutableClickEvent.postValue(Event(position))
    }
}
