/*
 * On click, wraps the captured InvoiceVehcle in a new Event and posts it to the captured
 * MutableLiveData. Indexes 0 and 1 run identical code.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.app.library.remote.data.model.bean.InvoiceVehcle;
import com.app.library.tools.components.utils.Event;

public final class InvoiceVehicleClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a MutableLiveData and item must be an InvoiceVehcle, otherwise the casts fail on
     * click.
     */
    public final Object liveData;
    public final Object item;

    public InvoiceVehicleClickListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.liveData = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            ((MutableLiveData) this.liveData).postValue(new Event((InvoiceVehcle) this.item));
            return;
        }
        ((MutableLiveData) this.liveData).postValue(new Event((InvoiceVehcle) this.item));
    }
}
