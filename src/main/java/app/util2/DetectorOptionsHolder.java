/*
 * Looks up the device's SurfaceQuirk once at construction and keeps the result, null or not, in
 * one field.
 */
package app.util2;

import quirks.DeviceQuirks;
import quirks.SurfaceQuirk;

public final class DetectorOptionsHolder {
    public final SurfaceQuirk detectorOptions;

    public DetectorOptionsHolder() {
        super();
        this.detectorOptions = DeviceQuirks.get(SurfaceQuirk.class);
    }
}
