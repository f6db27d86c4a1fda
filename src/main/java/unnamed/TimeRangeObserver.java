/*
 * Observes two string LiveData streams of the card recharge record fragment and writes each value
 * into its text view. Index 0 fills the start-time view and index 1 fills the end-time view.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.card.recharge.callbacks.CardRechargeRecordFragment;
import com.privevia.nmairrecharge.R;

public final class TimeRangeObserver<T> implements Observer {
    public final int index;
    public final Object target;

    public TimeRangeObserver(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws a NullPointerException when a value arrives.
                throw null;
            }
            String endTime = (String) value;
            // requireView throws IllegalStateException when the fragment has no view, so values
            // must arrive while it exists. A missing view id only skips setText.
            AppCompatTextView endTimeView = (AppCompatTextView) ((CardRechargeRecordFragment) this.target).requireView().findViewById(R.id.rv_recharge_record_end_time);
            if (endTimeView != null) {
                endTimeView.setText(endTime);
            }
        } else {
            String startTime = (String) value;
            AppCompatTextView startTimeView = (AppCompatTextView) ((CardRechargeRecordFragment) this.target).requireView().findViewById(R.id.rv_recharge_record_start_time);
            if (startTimeView != null) {
                startTimeView.setText(startTime);
            }
        }
    }
}
