/*
 * Holds the camera permission array and capture sizes; width and height swap between portrait and
 * landscape.
 */
package defaults

import android.Manifest
import android.util.Size

/** The face capture's camera: the permission it asks for and the photo's size by orientation. */
object CameraDefaults {
    @JvmField
    val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    @JvmField
    val PORTRAIT_RESOLUTION = Size(720, 960)
    @JvmField
    val LANDSCAPE_RESOLUTION = Size(960, 720)
}
