/*
 * Runs a task-control Action chosen by index: 0 starts the owner's secondaryTask and 1 stops it.
 * Any other index reaches throw null, which throws a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Action;

import lib.arch.core.common.TaskOwner;

public final class ActionRunnable implements Action {
    public final int index;
    public final Object owner;

    public ActionRunnable(int n, Object object) {
        this.index = n;
        this.owner = object;
    }

    @Override
    public final void run() {
        int n = this.index;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            ((TaskOwner)this.owner).secondaryTask().stop();
            return;
        }
        ((TaskOwner)this.owner).secondaryTask().start();
    }
}
