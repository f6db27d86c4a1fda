/*
 * RxJava Action that, when run, calls loadData for index 0 or refreshData for index 1 on the
 * controller of the captured ControllerHost.
 */
package unnamed;

import app.iterable.ControllerHost;

public final class ServiceRunnable implements io.reactivex.functions.Action {
    public final int index;
    public final Object target;

    public ServiceRunnable(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.index;
        if (i == 0) {
            ((ControllerHost) this.target).getController().loadData();
        } else if (i != 1) {
            // Any other index throws a NullPointerException when the action runs.
            throw null;
        } else {
            ((ControllerHost) this.target).getController().refreshData();
        }
    }
}
