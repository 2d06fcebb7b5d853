/*
 * Captures an optional frame-rate range at construction, from an FpsRangeQuirk found through the
 * passed b_2.
 */
package app.util2;

import android.util.Range;

import quirks.FpsRangeQuirk;

public final class CameraFpsRange {
    public final Range<Integer> fpsRange;

    public CameraFpsRange(com.google.mlkit.common.sdkinternal.b_2 mo) {
        FpsRangeQuirk backend = (FpsRangeQuirk) mo.e(FpsRangeQuirk.class);
        // Null when no quirk is found, so readers must check before use.
        this.fpsRange = backend == null ? null : backend.range;
    }
}
