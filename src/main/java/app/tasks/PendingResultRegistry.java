/*
 * Tracks outstanding pending results and task completion sources in two weakly keyed maps so they
 * can be failed together. cancelPending copies both maps under their locks. It then fails each
 * entry flagged true, or every entry when callOnFailure is set. Pending results get the status
 * directly, while completion sources get it wrapped in an ApiException.
 */
package app.tasks;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    /**
     * Weak keys let an entry vanish once nothing else references its key; the synchronized wrapper
     * guards single calls, and copying takes the map lock explicitly.
     */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingClientResults = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelPending(boolean callOnFailure, Status status) {
        Map pendingResultsCopy;
        Map pendingClientResultsCopy;
        synchronized (this.pendingResults) {
            // The callbacks run over copies outside the lock, so entries removed meanwhile, for
            // example by the removers, do not disturb the loops.
            pendingResultsCopy = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingClientResults) {
            pendingClientResultsCopy = new HashMap(this.pendingClientResults);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResultsCopy.entrySet()) {
            // With callOnFailure false, an entry mapped to false is skipped and one mapped to true
            // is failed; with callOnFailure true, both are failed.
            if (callOnFailure || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) pendingClientResultsCopy.entrySet()) {
            if (callOnFailure || ((Boolean) entry2.getValue()).booleanValue()) {
                ((x9.k_2) entry2.getKey()).c(new ApiException(status));
            }
        }
    }
}
