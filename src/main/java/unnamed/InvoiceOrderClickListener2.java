/*
 * Posts the held InvoiceOrder to the given MutableLiveData on a click, wrapped in a new Event each
 * time. Indexes 0, 1 and 2 all do exactly the same thing, and any other index throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.app.library.remote.data.model.bean.InvoiceOrder;
import com.app.library.tools.components.utils.Event;

public final class InvoiceOrderClickListener2 implements View.OnClickListener {
    public final int index;
    public final Object invoiceOrder;
    public final Object liveData;

    /**
     * The second argument is the LiveData and the third is the order, which is not the order in
     * which the fields are declared.
     */
    public InvoiceOrderClickListener2(int n, Object object, Object object2) {
        this.index = n;
        this.liveData = object;
        this.invoiceOrder = object2;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    throw null;
                }
                ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceOrder)this.invoiceOrder));
                return;
            }
            ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceOrder)this.invoiceOrder));
            return;
        }
        ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceOrder)this.invoiceOrder));
    }
}
