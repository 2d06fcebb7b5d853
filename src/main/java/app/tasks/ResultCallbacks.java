/*
 * Settles a completion source from a Status. When status.o() is true the result is delivered;
 * otherwise rg_2.n turns the status into the failure value. deliverResult uses the source's b and
 * a, and deliverResultWithValue uses d and c.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_barcode.rg_2;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class ResultCallbacks {

    public static void deliverResult(Status status, j8.a_2 result, x9.k_2 completionSource) {
        if (status.o()) {
            completionSource.b(result);
        } else {
            completionSource.a(rg_2.n(status));
        }
    }

    @ResultIgnorabilityUnspecified
    public static void deliverResultWithValue(Status status, Object result, x9.k_2 completionSource) {
        if (status.o()) {
            completionSource.d(result);
        } else {
            completionSource.c(rg_2.n(status));
        }
    }
}
