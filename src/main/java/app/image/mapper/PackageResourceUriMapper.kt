/*
 * Rewrites an android.resource URI that names a resource by type and entry name into one that
 * names it by numeric id. The name is looked up in the resources of the package given as the
 * authority. A URI with another scheme, no authority or a path that isn't two segments maps to
 * null.
 */
package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

/**
 * A [Mapper] that maps `android.resource://com.example.app/drawable/image`
 * to a resource `Uri` holding the resource ID.
 */
class PackageResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() || data.pathSegments.size != 2
        ) {
            return null
        }

        val authority = data.authority ?: ""
        val resources = options.context.packageManager
            .getResourcesForApplication(authority)

        // For drawable/image this is getIdentifier("image", "drawable", authority). A result of 0
        // means no such resource, which throws below rather than mapping to null.
        val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        if (id == 0) {
            error("Invalid android.resource URI: $data")
        }

        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
    }
}
