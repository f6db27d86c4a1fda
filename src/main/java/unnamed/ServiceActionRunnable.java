/*
 * Runs a task-control Action chosen by index: 0 starts the owner's primaryTask and 1 stops it. Any
 * other index reaches throw null, which throws a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Action;

import lib.arch.core.common.TaskOwner;

public final class ServiceActionRunnable implements Action {
    public final int index;
    public final Object owner;

    public ServiceActionRunnable(int n, Object object) {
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
            ((TaskOwner)this.owner).primaryTask().stop();
            return;
        }
        ((TaskOwner)this.owner).primaryTask().start();
    }
}
