/*
 * Decides whether a batch of capture requests calls for flash, combining a device quirk checked
 * once at construction, a per-call flag and each request's auto-exposure mode.
 */
package app.util2;

import android.hardware.camera2.CaptureRequest;

import quirks.DeviceQuirks;
import quirks.FlashControlQuirk;

import java.util.ArrayList;

public final class AutoFlashChecker {
    /**
     * Fixed at construction: true only when DeviceQuirks returns a non-null FlashControlQuirk
     * entry.
     */
    public final boolean supportsFlashControl;

    public AutoFlashChecker() {
        super();
        this.supportsFlashControl = (FlashControlQuirk) DeviceQuirks.get(FlashControlQuirk.class) != null;
    }

    /**
     * Returns true at the first request whose CONTROL_AE_MODE is 2 or 3. An empty list, a false
     * flag or a missing quirk all give false. The raw list is cast unchecked, so each element must
     * be a CaptureRequest.
     */
    public final boolean needsFlash(ArrayList arrayList, boolean enabled) {
        if (this.supportsFlashControl && enabled) {
            for (CaptureRequest request : (ArrayList<CaptureRequest>) arrayList) {
                int aeMode = request.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (aeMode == 2 || aeMode == 3) {
                    return true;
                }
            }
        }
        return false;
    }
}
