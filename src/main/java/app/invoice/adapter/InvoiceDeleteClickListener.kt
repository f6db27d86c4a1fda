/*
 * On every click, posts its fixed Invoice to the given MutableLiveData, wrapped in a new Event.
 * postValue hands the value to the main thread asynchronously.
 */
package app.invoice.adapter

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.app.library.remote.data.model.bean.Invoice
import com.app.library.tools.components.utils.Event

class InvoiceDeleteClickListener(
    private val clickEvent: MutableLiveData<Event<Invoice>>,
    private val invoice: Invoice
) : View.OnClickListener {
    override fun onClick(v: View?) {
        clickEvent.postValue(Event(invoice))
    }
}
