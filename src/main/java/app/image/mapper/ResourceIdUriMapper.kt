/*
 * Turns an int resource id into an android.resource URI under the app's own package name. The id
 * is first checked against the context's resources, and an id that fails the check maps to null.
 */
package app.image.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

/**
 * A [Mapper] that maps from resource IDs to [Uri]s.
 */
class ResourceIdUriMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        return if (isValidResourceId(data, options.context)) {
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data".toUri()
        } else {
            null
        }
    }

    private fun isValidResourceId(id: Int, context: Context): Boolean {
        return try {
            // For an unknown id this throws rather than returning null, so the catch is what
            // rejects it.
            context.resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
