/*
 * Holds a BasePendingResult and, when the garbage collector finalizes this holder, passes the
 * result's e field to the static BasePendingResult.h before normal finalization.
 */
package app.tasks;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.h(this.pendingResult.e);
        super.finalize();
    }
}
