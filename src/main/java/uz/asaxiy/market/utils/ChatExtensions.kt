/*
 * Fills a text view with a remote file's size, fetched on a background thread, and opens
 * coordinates in a maps app.
 */
package uz.asaxiy.market.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Shows the size of the file at the address, asked of its server; nothing while it is unknown. */
fun TextView.showFileSize(url: String) {
    text = ""
    tag = url
    thread {
        val size = try {
            (URL(url).openConnection() as HttpURLConnection).run {
                requestMethod = "HEAD"
                // contentLengthLong is -1 when the server sends no length, and a failed request
                // also gives -1; either way the text stays empty.
                contentLengthLong.also { disconnect() }
            }
        } catch (e: Exception) {
            -1L
        }
        // the row may show another message by now
        if (size >= 0) post { if (tag == url) text = Formatter.formatShortFileSize(context, size) }
    }
}

/** Opens the point (latitude x, longitude y) in a maps app. */
fun Context.openGoogleMapApp(x: String?, y: String?) {
    // The new-task flag lets a context that is not an activity start the maps activity.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$x,$y?q=$x,$y")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
