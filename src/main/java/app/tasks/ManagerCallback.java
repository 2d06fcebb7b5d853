/*
 * Forwards connection-state changes to the manager's handler n_2 as message 1 carrying the
 * boolean, so they are handled on that handler's thread.
 */
package app.tasks;

import android.os.Handler;

public final class ManagerCallback implements b_2.a_2 {
    public final d_2 manager;

    @Override
    public final void a(boolean connected) {
        Handler handler = this.manager.n_2;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(connected)));
    }

    public ManagerCallback(d_2 manager) {
        this.manager = manager;
    }
}
