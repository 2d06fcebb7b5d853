/*
 * Records two camera capabilities at construction. Zoom comes from the passed b_2's c check, and
 * flash comes from the global DeviceQuirks lookup.
 */
package app.util2;

import quirks.DeviceQuirks;
import quirks.FlashQuirk;
import quirks.ZoomQuirk;

public final class CameraFeatures {
    public final boolean hasFlash;
    public final boolean hasZoom;

    public CameraFeatures(com.google.mlkit.common.sdkinternal.b_2 mo) {
        this.hasZoom = mo.c(ZoomQuirk.class);
        hasFlash = DeviceQuirks.get(FlashQuirk.class) != null;
    }
}
