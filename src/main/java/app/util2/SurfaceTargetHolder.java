/*
 * Keeps the device's SurfaceQuirk from one DeviceQuirks lookup made at construction.
 */
package app.util2;

import quirks.DeviceQuirks;
import quirks.SurfaceQuirk;

public final class SurfaceTargetHolder {
    public final SurfaceQuirk surfaceProvider;

    public SurfaceTargetHolder() {
        super();
        this.surfaceProvider = DeviceQuirks.get(SurfaceQuirk.class);
    }
}
