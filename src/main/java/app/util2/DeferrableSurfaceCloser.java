/*
 * Closes a list of deferrable surfaces, but only when at least one of three quirk checks made at
 * construction held. Image analysis is checked on the second b_2 and camera and preview on the
 * first, so the order of the constructor arguments matters. Once any flag is true, every later
 * call closes its whole list.
 */
package app.util2;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.t0_2;

import quirks.CameraQuirk;
import quirks.ImageAnalysisQuirk;
import quirks.PreviewQuirk;

import java.util.List;

public final class DeferrableSurfaceCloser {
    public final boolean hasCamera;
    public final boolean hasImageAnalysis;
    public final boolean hasPreview;

    public DeferrableSurfaceCloser(com.google.mlkit.common.sdkinternal.b_2 mo, com.google.mlkit.common.sdkinternal.b_2 mo2) {
        super();
        this.hasImageAnalysis = mo2.c(ImageAnalysisQuirk.class);
        this.hasCamera = mo.c(CameraQuirk.class);
        this.hasPreview = mo.c(PreviewQuirk.class);
    }

    public final void closeSurfaces(List<DeferrableSurface> list) {
        // A null list is skipped. An empty list runs no close calls but still reaches the log call
        // below.
        if ((this.hasImageAnalysis || this.hasCamera || this.hasPreview) && list != null) {
            for (DeferrableSurface surface : list) {
                surface.a();
            }
            // Passes the tag and message to t0_2.a once per call, after the loop, not once per
            // surface.
            t0_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
