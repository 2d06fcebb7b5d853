package app.image.mapper

import androidx.core.net.toUri
import android.net.Uri
import coil.request.Options

/**
 * A [Mapper] that maps strings to [Uri]s.
 */
class StringUriMapper : Mapper<String, Uri> {
    /**
     * Never returns null; toUri does not validate, so any string yields a Uri.
     */
    override fun map(data: String, options: Options) = data.toUri()
}
