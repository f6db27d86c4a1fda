/*
 * Observes three string LiveData streams of the refund query fragment and copies each value into a
 * text view, with the index given at construction choosing the stream. Index 0 formats a card
 * number before showing it. Indexes 1 and 2 show the start and end times exactly as received.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.app.features.refund.query.RefundQueryFragment;
import com.app.library.tools.components.utils.StringUtil;
import com.privevia.nmairrecharge.R;

public final class CardNumberObserver<T> implements Observer {
    /**
     * Must be 0, 1 or 2, because any other value makes onChanged throw a NullPointerException.
     */
    public final int index;
    public final Object target;

    public CardNumberObserver(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value) {
        int index = this.index;
        if (index == 0) {
            String cardNumber = (String) value;
            // A null card number leaves the view unchanged, whereas the time branches below have
            // no null check and pass the value straight to setText.
            if (cardNumber != null) {
                int viewId = R.id.tv_selected_card_no;
                // requireView throws IllegalStateException when the fragment has no view, so
                // values must arrive while the view exists. findViewById returns null when the id
                // is absent, and the update is then skipped.
                AppCompatTextView cardNumberView = (AppCompatTextView) ((RefundQueryFragment) this.target).requireView().findViewById(viewId);
                if (cardNumberView != null) {
                    // Falls back to the raw number when formatting fails
                    String text = cardNumber;
                    try {
                        text = StringUtil.formatCardNumber(cardNumber);
                    } catch (Exception unused) {
                    }
                    cardNumberView.setText(text);
                }
            }
        } else if (index == 1) {
            String startTime = (String) value;
            AppCompatTextView startTimeView = (AppCompatTextView) ((RefundQueryFragment) this.target).requireView().findViewById(R.id.rv_recharge_record_start_time);
            if (startTimeView != null) {
                startTimeView.setText(startTime);
            }
        } else if (index != 2) {
            throw null;
        } else {
            String endTime = (String) value;
            AppCompatTextView endTimeView = (AppCompatTextView) ((RefundQueryFragment) this.target).requireView().findViewById(R.id.rv_recharge_record_end_time);
            if (endTimeView != null) {
                endTimeView.setText(endTime);
            }
        }
    }
}
