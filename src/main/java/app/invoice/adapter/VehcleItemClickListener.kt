/*
 * Click listener that posts its vehicle, wrapped in an Event, to a MakeInvoiceVehcleAdapter's
 * public detailClickEvent, just as a row tap does.
 */
package app.invoice.adapter

import android.view.View
import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.app.library.tools.components.utils.Event

class VehcleItemClickListener(val adapter: MakeInvoiceVehcleAdapter,val vehcle: InvoiceVehcle) : View.OnClickListener{
    override fun onClick(v: View?) {
        adapter.detailClickEvent.postValue(Event(vehcle))
    }
}
