/*
 * Adapts a Handler to Executor by posting each command to its queue, to run later on the handler's
 * looper thread.
 */
package app.tasks;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(i9.i_2 handler) {
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
