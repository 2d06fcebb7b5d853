/*
 * Status callback that removes one pending result from the registry's pendingResults map when it
 * reports a status, so cancelPending no longer fails it. The constructor stores the given a_2 as
 * that key.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements com.google.android.gms.common.api.g_2.a_2 {
    public final PendingResultRegistry manager;
    public final BasePendingResult pendingResult;

    @Override
    public final void a(Status status) {
        this.manager.pendingResults.remove(this.pendingResult);
    }

    public PendingResultRemover(PendingResultRegistry manager, com.google.android.gms.common.api.internal.a_2 pendingResult) {
        this.manager = manager;
        this.pendingResult = pendingResult;
    }
}
