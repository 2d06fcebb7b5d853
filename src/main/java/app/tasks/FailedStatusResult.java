package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failed result is the given status itself.
 */
public final class FailedStatusResult extends BasePendingResult {
        public FailedStatusResult(ApiClient client) {
                super(client);
        }

        /**
         * The status passed in is returned unchanged as the result, so callers get back that exact
         * failure status.
         */
        @Override
        public final com.google.android.gms.common.api.i_2 b(Status st) {
                return st;
        }
}
