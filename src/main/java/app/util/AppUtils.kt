package app.util

import android.graphics.Typeface
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log

import com.google.android.gms.internal.gtm.c1_2
import com.google.android.gms.internal.measurement.bd_2
import com.google.android.gms.internal.measurement.xc
import com.google.android.gms.internal.mlkit_vision_text_common.if__2
import com.google.android.gms.measurement.internal.v3_2
import com.google.firebase.crashlytics.internal.common.n0_2

import app.util.q_2

import java.io.IOException
import java.math.BigInteger
import java.security.spec.ECParameterSpec
import java.util.Hashtable

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.k1_2

import org.bouncycastle.util.Strings
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

import pb.t_2

import uz.asaxiy.market.R

import vg.i0_2
import vg.i1_2
import vg.u_2
import vg.x_2

/**
 * Each instance carries every override below. Which one runs depends only on the interface a
 * caller uses it through.
 */
class AppUtils : c1_2, u5.f_2, v3_2, x9.f_2, pb.f_2, if__2, org.bouncycastle.crypto.c_2, y8.a_2 {

    override fun zza(): Any? {
        // Reads the current value held in xc.b and returns what its zzb gives.
        return (xc.b.get() as bd_2).zzb()
    }

    override fun zza(p0: Any?): Any? {
        // A null field a becomes an empty string, so callers never get null from this mapping.
        val value = (p0 as jd.a_2.e_2).a
        return value ?: ""
    }

    override fun apply(p0: Any?): Any? {
        // A null argument passes through as null; any non-ByteArray argument throws
        // ClassCastException.
        return p0 as ByteArray?
    }

    override fun e(p0: t_2): Any? {
        return ed.e_2(p0.a(com.google.mlkit.common.sdkinternal.g_2::class.java))
    }

    override fun b(): Long {
        // Wall-clock time in milliseconds, which can jump when the device clock is changed.
        return System.currentTimeMillis()
    }

    override fun a(): Long {
        // Milliseconds since boot, counting deep sleep. It never goes backwards, which suits
        // measuring intervals.
        return SystemClock.elapsedRealtime()
    }

    override fun g(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    companion object {
        @JvmField
        var handler: q_2? = null

        @JvmField
        val wallClock = AppUtils()

        @JvmField
        val elapsedClock = AppUtils()

        @JvmField
        val sink = AppUtils()

        @JvmField
        val componentFactory = AppUtils()

        @JvmField
        val failureLogger = AppUtils()

        @JvmField
        val byteArrayConverter = AppUtils()

        @JvmField
        val valueSupplier = AppUtils()

        @JvmField
        val stringMapper = AppUtils()

        @JvmField
        val swipeRefreshAttrs =
            intArrayOf(
                R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor,
            )

        @JvmField
        val zoomableAttrs =
            intArrayOf(
                R.attr.zoomage_animateOnReset,
                R.attr.zoomage_autoCenter,
                R.attr.zoomage_autoResetMode,
                R.attr.zoomage_doubleTapToZoom,
                R.attr.zoomage_doubleTapToZoomScaleFactor,
                R.attr.zoomage_maxScale,
                R.attr.zoomage_minScale,
                R.attr.zoomage_restrictBounds,
                R.attr.zoomage_translatable,
                R.attr.zoomage_zoomable,
            )

        @JvmField
        val noValue = n0_2("NO_VALUE")

        @JvmStatic
        fun <T> createSharedFlow(
            replay: Int = 0,
            extraBufferCapacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): k1_2<T> {
            // The three checks run before anything is built, so bad settings throw
            // IllegalArgumentException. A non-SUSPEND overflow strategy needs some buffer to drop
            // from.
            require(replay >= 0) { "replay cannot be negative, but was $replay" }
            require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
            require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) {
                "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
            }
            val bufferCapacity0 = replay + extraBufferCapacity
            // The total capacity is the replay size plus the extra capacity. For example, replay 1
            // and extra 2 give 3. An Int sum that wraps below zero, such as Int.MAX_VALUE plus 1,
            // is clamped to Int.MAX_VALUE.
            val bufferCapacity = if (bufferCapacity0 >= 0) bufferCapacity0 else Int.MAX_VALUE // coerce to MAX_VALUE on overflow
            return k1_2(replay, bufferCapacity, onBufferOverflow)
        }

        @JvmStatic
        fun toDomainParameters(
            spec: ECParameterSpec?,
            withCompression: Boolean,
        ): rh.f_2 {
            // A named spec is turned into an identifier instead of explicit parameters. The lookup
            // through ji.d0_2.D is tried first; if it gives null, a u_2 is built from the name
            // itself.
            if (spec is fi.c_2) {
                val name = spec.a
                val oid = ji.d0_2.D(name)
                val identifier: u_2 = oid ?: u_2(name)
                return rh.f_2(identifier)
            }
            if (spec == null) {
                // A null spec maps to the i1_2.b marker and is not treated as an error.
                return rh.f_2(i1_2.b)
            }

            val curve = org.bouncycastle.jcajce.provider.asymmetric.util.d_2.a(spec.curve)
            // Explicit parameters are the converted curve, the generator point encoded with the
            // compression flag, the order, the cofactor widened to BigInteger and the curve's
            // seed, which may be null.
            val parameters =
                rh.h_2(
                    curve,
                    rh.j_2(
                        org.bouncycastle.jcajce.provider.asymmetric.util.d_2.c(curve, spec.generator),
                        withCompression,
                    ),
                    spec.order,
                    BigInteger.valueOf(spec.cofactor.toLong()),
                    spec.curve.seed,
                )
            return rh.f_2(parameters)
        }

        @JvmStatic
        fun appendRdnAttribute(
            buffer: StringBuffer,
            attribute: oh.a_2,
            hashtable: Hashtable<*, *>,
        ) {
            // The table is searched by the attribute key. A match gives the label; with no match
            // the key's own field a is written instead.
            val name = hashtable[attribute.a] as String?
            buffer.append(name ?: attribute.a.a)
            buffer.append('=')

            // The value goes through valueToString, so special characters and leading or trailing
            // spaces come out escaped.
            val value = valueToString(attribute.b)
            buffer.append(value)
        }

        @JvmStatic
        fun appendDistinguishedName(
            buffer: StringBuffer,
            rdn: oh.b_2,
            hashtable: Hashtable<*, *>,
        ) {
            // Several values are joined with '+', giving for example label1=x+label2=y. newStyle
            // only marks the first pass, so no '+' comes before the first value.
            if (rdn.a.a.size > 1) {
                val values = rdn.t()
                var newStyle = true
                for (index in values.indices) {
                    if (newStyle) {
                        newStyle = false
                    } else {
                        buffer.append('+')
                    }
                    appendRdnAttribute(
                        buffer,
                        values[index],
                        hashtable,
                    )
                }
            } else {
                // With one or no value, only s() is written; if s() is null, nothing is appended
                // at all.
                if (rdn.s() != null) {
                    appendRdnAttribute(
                        buffer,
                        rdn.s(),
                        hashtable,
                    )
                }
            }
        }

        @JvmStatic
        fun canonicalizeName(value: vg.g_2): String {
            var s = valueToString(value)
            // Text that starts with '#' is the encoded form from valueToString. Decoding that
            // fails becomes an IllegalStateException. Only a vg.d0_2 result replaces s; any other
            // result leaves the '#' text as it is.
            if (s.isNotEmpty() && s[0] == '#') {
                // hex-encoded value: decode it back to its string form when possible
                val primitive: x_2
                try {
                    primitive = x_2.z(jj.c_2.b(s.length - 1, s))
                } catch (e: IOException) {
                    throw IllegalStateException("unknown encoding in name: $e")
                }
                if (primitive is vg.d0_2) {
                    s = primitive.f()
                }
            }
            var result = Strings.c(s)
            val length = result.length
            // The steps below run only for results of two or more characters.
            if (length >= 2) {
                val last = length - 1
                var start = 0
                // Leading escaped-space pairs are stripped from the front and trailing ones from
                // the back. For example, the six-character text backslash, space, a, b, backslash,
                // space gives start 2 and end 3, so the result is ab.
                while (start < last && result[start] == '\\' && result[start + 1] == ' ') {
                    start += 2
                }
                val startLimit = start + 1
                var end = last
                // The end scan stops at start + 1, so it cannot pass the start scan and the
                // substring bounds stay valid.
                while (end > startLimit && result[end - 1] == '\\' && result[end] == ' ') {
                    end -= 2
                }
                if (start > 0 || end < last) {
                    result = result.substring(start, end + 1)
                }

                if (result.indexOf("  ") >= 0) {
                    // collapse runs of spaces into one
                    val buffer = StringBuffer()
                    var previous = result[0]
                    buffer.append(previous)
                    for (index in 1 until result.length) {
                        val current = result[index]
                        // A character is skipped only when both it and the last kept character are
                        // spaces. For example, a, two spaces, b becomes a, one space, b.
                        if (previous != ' ' || current != ' ') {
                            buffer.append(current)
                            previous = current
                        }
                    }
                    result = buffer.toString()
                }
            }
            return result
        }

        @JvmStatic
        fun valueToString(value: vg.g_2): String {
            val buffer = StringBuffer()

            // Values that are not strings, and i0_2 values, are written as '#' followed by
            // jj.c_2.e applied to their encoded bytes. Those bytes pass through the escape loop
            // below unchanged.
            if (value !is vg.d0_2 || value is i0_2) {
                try {
                    buffer.append('#')
                    val rawData = value.d().r()
                    buffer.append(jj.c_2.e(rawData, 0, rawData.size))
                } catch (e: IOException) {
                    throw IllegalArgumentException("Other value has no encoded form")
                }
            } else {
                val string = value.f()
                if (string.isNotEmpty() && string[0] == '#') {
                    // escape leading #
                    buffer.append('\\')
                }
                buffer.append(string)
            }

            var index = 0
            var end = buffer.length

            // The backslash already placed before a leading '#' is skipped, so it is not escaped a
            // second time.
            if (buffer.length >= 2 && buffer[0] == '\\' && buffer[1] == '#') {
                index += 2
            }
            while (index != end) {
                when (buffer[index]) {
                    ',', '"', '\\', '+', '=', '<', '>', ';' -> {
                        // After an insert, index moves past both the new backslash and the
                        // original character, and end grows by one. For example, a,b becomes a\,b.
                        buffer.insert(index, "\\")
                        index++
                        end++
                    }
                }
                index++
            }

            var index1 = 0

            if (buffer.length > 0) {
                // Each leading space gets a backslash before it. index1 moves two places, to the
                // next original character.
                while (buffer.length > index1 && buffer[index1] == ' ') {
                    // escape leading space
                    buffer.insert(index1, "\\")
                    index1 += 2
                }
            }

            // trailing whitespace
            index1 = buffer.length - 1

            // Scans back from the end. Inserting at index1 pushes that space right, so
            // decrementing by one reaches the character before it. For example, x followed by two
            // spaces becomes x, backslash, space, backslash, space.
            while (index1 >= 0 && buffer[index1] == ' ') {
                // escape trailing space
                buffer.insert(index1, '\\')
                index1--
            }

            return buffer.toString()
        }

        @JvmStatic
        fun htmlToSpannableString(html: String): SpannableString? {
            // Bold text and the whole text both get 13 dip, so bold parts come out the same size
            // as the rest.
            val boldSize = 13
            val normalSize = 13

            var newSS: SpannableString? = null
            try {
                val doc: Element = mj.a_2.a(html)
                // drop media and link elements before converting
                nj.b_2.b("img, video, iframe, audio, link, svg, a")
                val evaluator = org.jsoup.select.e_2.j("img, video, iframe, audio, link, svg, a")
                nj.b_2.d(evaluator)
                val videos = Elements()
                org.jsoup.select.d_2.b(u0.h_2(evaluator, 3, doc, videos), doc)
                videos.remove()
                // doc.O() gives the HTML string that Html.fromHtml then converts.
                val result = Html.fromHtml(doc.O(), Html.FROM_HTML_MODE_COMPACT)
                // An empty or null result leaves newSS as null. Any exception before this point is
                // printed and also gives null.
                if (result != null && result.isNotEmpty()) {
                    val spannable = SpannableString(result)
                    val styleSpans =
                        spannable.getSpans(0, spannable.length, StyleSpan::class.java)
                    // Only StyleSpans marked BOLD get a size span. Italic spans are left as they
                    // are.
                    for (st in styleSpans) {
                        val start = spannable.getSpanStart(st)
                        val end = spannable.getSpanEnd(st)
                        if (st.style == Typeface.BOLD) {
                            spannable.setSpan(
                                AbsoluteSizeSpan(boldSize, true),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                    // The size span over the whole text is added after the bold spans.
                    spannable.setSpan(
                        AbsoluteSizeSpan(normalSize, true),
                        0,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    newSS = spannable
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return newSS
        }
    }
}
