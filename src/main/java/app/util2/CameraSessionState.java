/*
 * Tracks whether a camera device has been opened, alongside a legacy-device flag fixed at
 * construction.
 */
package app.util2;

import quirks.LegacyDeviceQuirk;

public final class CameraSessionState {
    /**
     * Starts false and is set from outside; nothing in this class updates it.
     */
    public boolean cameraDeviceWasOpened = false;
    public final boolean isLegacyDevice;

    public CameraSessionState(com.google.mlkit.common.sdkinternal.b_2 mo) {
        super();
        this.isLegacyDevice = mo.e(LegacyDeviceQuirk.class) != null;
    }
}
