/*
 * Posts the held InvoiceTitle, wrapped in a new Event, to the given MutableLiveData on each click.
 * Indexes 0 and 1 behave the same way, and any other index throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.app.library.remote.data.model.bean.InvoiceTitle;
import com.app.library.tools.components.utils.Event;

public final class InvoiceTitleClickListener2 implements View.OnClickListener {
    public final int index;
    public final Object invoiceTitle;
    public final Object liveData;

    /**
     * Arguments come in the order index, LiveData, then title.
     */
    public InvoiceTitleClickListener2(int n, Object object, Object object2) {
        this.index = n;
        this.liveData = object;
        this.invoiceTitle = object2;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceTitle)this.invoiceTitle));
            return;
        }
        ((MutableLiveData)this.liveData).postValue(new Event<>((InvoiceTitle)this.invoiceTitle));
    }
}
