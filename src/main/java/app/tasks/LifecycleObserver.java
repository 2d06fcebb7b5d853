/*
 * Ties a set of pending tasks to callbacks from a lifecycle fragment on behalf of manager d_2. The
 * constructor registers this observer with the fragment. f() and d() hand the observer to the
 * manager whenever tasks are pending. g() clears flag b and detaches the observer under the shared
 * lock d_2.r.
 */
package app.tasks;

public final class LifecycleObserver extends i1_2 {
    public final z0.b_2 pendingTasks;
    public final d_2 manager;

    public LifecycleObserver(g_2 lifecycleFragment, d_2 manager) {
        super(lifecycleFragment);
        Object availability = p8.e_2.c;
        this.pendingTasks = new z0.b_2(0);
        this.manager = manager;
        lifecycleFragment.b(this);
    }

    @Override
    public final void f() {
        this.b = true;
        if (!this.pendingTasks.isEmpty()) {
            this.manager.a(this);
        }
    }

    @Override
    public final void g() {
        this.b = false;
        d_2 manager = this.manager;
        synchronized (d_2.r) {
            // The manager's slot and its set l are cleared only if the slot still points at this
            // observer, so a newer observer is left alone.
            if (manager.k == this) {
                manager.k = null;
                manager.l.clear();
            }
        }
    }

    @Override
    public final void d() {
        if (!this.pendingTasks.isEmpty()) {
            this.manager.a(this);
        }
    }
}
