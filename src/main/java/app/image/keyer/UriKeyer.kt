/*
 * Builds image cache keys for Uri data. android.resource Uris carry the current night-mode bits,
 * so light and dark resource variants get separate keys; other Uris use their string form.
 */
package app.image.keyer

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Only append the night mode value to resource Uris.
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
