/*
 * RxJava consumer that shows the same short toast for index 0 and index 1, and uses the received
 * value only for a cast to Unit.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

public final class ComingSoonConsumer<T> implements io.reactivex.functions.Consumer {
    /**
     * Shared instances for indexes 0 and 1; they behave the same.
     */
    public static final ComingSoonConsumer waitingInstance = new ComingSoonConsumer(0);
    public static final ComingSoonConsumer expectedInstance = new ComingSoonConsumer(1);
    public final int index;

    public ComingSoonConsumer(int i) {
        this.index = i;
    }

    @Override
    public final void accept(Object value) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The cast throws ClassCastException if the stream emits a non-null value other than
            // Unit.
            Unit unit = (Unit) value;
            ToastUtils.showShort("敬请期待");
            return;
        }
        Unit unit = (Unit) value;
        ToastUtils.showShort("敬请期待");
    }
}
