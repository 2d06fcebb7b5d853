/*
 * Base for calls that run against a d0_2 client and report through a completion source. c() runs
 * the subclass's doRun. A status failure is wrapped in an ApiException, and a RuntimeException is
 * passed through unchanged, both via completionSource.c.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall extends j0_2 {
    public final x9.k_2 completionSource;

    public abstract void doRun(d0_2 client) throws RemoteException;

    @Override
    public final void a(Status status) {
        ApiException apiException;
        apiException = new ApiException(status);
        this.completionSource.c(apiException);
    }

    @Override
    public final void b(RuntimeException e) {
        this.completionSource.c(e);
    }

    @Override
    public final void c(d0_2 client) throws DeadObjectException {
        try {
            doRun(client);
        } catch (DeadObjectException e) {
            // A DeadObjectException fails the source with a status from e1_2.e and is then
            // rethrown, so the caller learns the remote process died; other RemoteExceptions only
            // fail the source.
            a(e1_2.e(e));
            throw e;
        } catch (RemoteException e2) {
            a(e1_2.e(e2));
        } catch (RuntimeException e3) {
            this.completionSource.c(e3);
        }
    }

    public TaskApiCall(int id, x9.k_2 completionSource) {
        super(id);
        this.completionSource = completionSource;
    }
}
