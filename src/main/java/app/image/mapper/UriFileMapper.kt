package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.io.File

/**
 * A [Mapper] that maps `file` and scheme-less [Uri]s with an absolute path to [File]s.
 * Asset URIs (`file:///android_asset/...`) are not mapped.
 */
class UriFileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        // Maps only an absolute path with at least one segment, so a bare "/" gives null, as do
        // asset URIs and other schemes.
        return if (!(data.scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset") &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            data.path.orEmpty().startsWith('/') && data.pathSegments.firstOrNull() != null
        ) {
            // The path checks above ensure path is non-null here.
            File(data.path!!)
        } else {
            null
        }
    }
}
