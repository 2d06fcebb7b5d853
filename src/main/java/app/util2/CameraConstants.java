/*
 * Holds camera defaults: a 320x240 preview size and one shared c_2 created with false when the
 * class loads, plus a CameraInfoQuirk looked up again in each constructor call.
 */
package app.util2;

import android.util.Size;

import quirks.CameraInfoQuirk;
import quirks.DeviceQuirks;

public final class CameraConstants {
    public static final Size defaultPreviewSize = new Size(320, 240);
    public static final androidx.camera.core.impl.utils.c_2 imageSizeUtil;
    public final CameraInfoQuirk cameraInfoUtil;

    static {
        androidx.camera.core.impl.utils.c_2 sizeUtil = new androidx.camera.core.impl.utils.c_2(false);
        imageSizeUtil = sizeUtil;
    }

    public CameraConstants() {
        super();
        this.cameraInfoUtil = DeviceQuirks.get(CameraInfoQuirk.class);
    }
}
