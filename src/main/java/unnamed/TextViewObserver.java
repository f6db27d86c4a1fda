/*
 * Observes String values and writes each one into a time label of the CardTransferRecordFragment
 * held in owner. Index 0 writes to the start-time view and index 1 writes to the end-time view.
 * Any other index throws a NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.card.recharge.callbacks.CardTransferRecordFragment;

import com.privevia.nmairrecharge.R;

public final class TextViewObserver<T> implements Observer<String> {
    public final int index;
    public final Object owner;

    public TextViewObserver(int n, Object object) {
        this.index = n;
        this.owner = object;
    }

    @Override
    public final void onChanged(String string) {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            // requireView throws an IllegalStateException if the fragment has no view yet, and a
            // missing view id gives null, which the code skips.
            TextView textView = (AppCompatTextView)((CardTransferRecordFragment)this.owner).requireView().findViewById(R.id.rv_recharge_record_end_time);
            if (textView != null) {
                textView.setText(string);
            }
            return;
        }
        TextView textView = (AppCompatTextView)((CardTransferRecordFragment)this.owner).requireView().findViewById(R.id.rv_recharge_record_start_time);
        if (textView != null) {
            textView.setText(string);
        }
    }
}
