/*
 * Posts the held InvoiceVehcle, wrapped in a new Event, to the given MutableLiveData on each
 * click. Indexes 0 and 1 act the same way, and any other index throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.app.library.remote.data.model.bean.InvoiceVehcle;
import com.app.library.tools.components.utils.Event;

public final class InvoiceVehicleClickListener2 implements View.OnClickListener {
    public final int index;
    public final Object liveData;
    public final Object vehicle;

    /**
     * Arguments come in the order index, LiveData, then vehicle.
     */
    public InvoiceVehicleClickListener2(int n, Object object, Object object2) {
        this.index = n;
        this.liveData = object;
        this.vehicle = object2;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceVehcle)this.vehicle));
            return;
        }
        ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceVehcle)this.vehicle));
    }
}
