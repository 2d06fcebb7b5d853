package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The product description's HTML as styled text, block elements separated by single line breaks. */
fun String.toDescriptionSpannable(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
