/*
 * Lists the runtime permissions to request before the identification camera opens: the camera
 * alone.
 */
package permission

import android.Manifest

/** What the identification screens' camera needs. */
object Permissions {
    val permissions = arrayOf(Manifest.permission.CAMERA)
}
