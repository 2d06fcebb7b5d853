/*
 * Wraps one untyped object a that each constructor fills with something different: a work
 * database, an analytics or measurement object, a component, a collection or byte buffer picked by
 * an int code, or a view overlay. Every method casts a to the type it needs, so calling a method
 * meant for another kind throws ClassCastException. The groups are getters over f0_2 and o5_2
 * fields, priority-based logging through s1, task and text-recognition callbacks, and an
 * ASN.1-style encoder whose tag, length and content writers all go through write() to the wrapped
 * OutputStream.
 */
package androidx.lifecycle

import android.graphics.Matrix
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase
import api.ApiResult
import asn1.AsnEncodable
import asn1.AsnPrimitive
import asn1.SessionRegistry
import asn1.StreamEncoder
import barcode.OptionsHolder
import client.RemoteService
import client.ServiceClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.gtm.d0_2
import com.google.android.gms.internal.gtm.e1_2
import com.google.android.gms.internal.gtm.f0_2
import com.google.android.gms.internal.gtm.f3_2
import com.google.android.gms.internal.gtm.k1_2
import com.google.android.gms.internal.gtm.p1_2
import com.google.android.gms.internal.measurement.t0_2
import com.google.android.gms.internal.mlkit_vision_barcode.hg_2
import com.google.android.gms.internal.mlkit_vision_barcode.ic_2
import com.google.android.gms.internal.mlkit_vision_barcode.mg_2
import com.google.android.gms.internal.mlkit_vision_barcode.uc_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj
import com.google.android.gms.internal.mlkit_vision_text_common.e0_2
import com.google.android.gms.internal.mlkit_vision_text_common.if__2
import com.google.android.gms.internal.mlkit_vision_text_common.v8_2
import com.google.android.gms.measurement.internal.d6_2
import com.google.android.gms.measurement.internal.o5_2
import common.Preconditions
import core.Component
import mlkit.ModelVariant
import tasks.CancelListener
import tasks.CancellationSource
import tasks.SuccessHandler
import tasks.Task
import tasks.TaskResults
import text.RecognizedText
import vision.MatrixMapper
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference

open class k0_2(@JvmField val a: Any?) :
    SuccessHandler,
    d6_2,
    CancelListener,
    hg_2,
    if__2 {
    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any)

    /**
     * The object is stored by the primary constructor before this null check runs.
     */
    constructor(analytics: f0_2) : this(analytics as Any) {
        Preconditions.checkNotNull(analytics)
    }

    constructor(measurement: o5_2) : this(measurement as Any) {
        Preconditions.checkNotNull(measurement)
    }

    constructor(component: Component) : this(component as Any)

    open fun A1() {
        val j = (a as o5_2).j
        o5_2.d(j)
        app.lifecycle.A1()
    }

    fun B1() = (a as f0_2).d
    fun C1() = (a as f0_2).e.also { f0_2.b(it) }
    fun E0() = (a as f0_2).j.also { f0_2.b(it) }
    fun I0() = (a as f0_2).c

    final override fun i() = (a as o5_2).i.also { o5_2.d(it) }
    final override fun j() = (a as o5_2).j.also { o5_2.d(it) }

    fun k1() = (a as f3_2).k
    /**
     * Cancelling cancels the task owned by the wrapped cancellation source.
     */
    final override fun onCanceled() {
        (a as CancellationSource).task.cancel()
    }

    /**
     * Throws IllegalStateException with this message whenever the wrapped client reports it is not
     * connected.
     */
    open fun q1() {
        check((a as ServiceClient).isConnected()) {
            "Not connected. Call connect() and wait for onConnected() to be called."
        }
    }

    /**
     * The priority i uses android.util.Log levels. Text goes to logcat whenever the tag allows it.
     * When the analytics object has an owner e and i is 5 or more, a compact copy is also
     * forwarded to a monitor. Below 5 with an owner, only logcat is written.
     */
    fun s1(i: Int, s: String?, o: Any?, o2: Any?, serializable: Serializable?) {
        val analytics = a as f0_2?
        val owner: k0_2? = analytics?.e
        if (owner != null) {
            val tag = e1_2.b.b() as String
            if (Log.isLoggable(tag, i)) {
                Log.println(i, tag, J0(s, o, o2, serializable))
            }
            if (i >= 5) {
                // Locking on owner serializes building the message and choosing the monitor across
                // threads.
                synchronized(owner) {
                    Preconditions.checkNotNull(s)
                    var monitor: p1_2? = null
                    val levelCode: Int
                    if (owner.B1().b()) {
                        owner.B1()
                        // The toChar() call turns 67 into 'C' and 99 into 'c', so the third
                        // character records which branch of B1().b() was taken.
                        levelCode = 67
                    } else {
                        owner.B1()
                        levelCode = 99
                    }
                    // "3", a level letter indexed by the log priority, a mode letter, then the message
                    var message = "3" + "01VDIWEA?"[i] + levelCode.toChar() + d0_2.a +
                            ":" + J0(s, k1_2.I1(o), k1_2.I1(o2), k1_2.I1(serializable))
                    // Messages are cut to their first 1024 characters before forwarding.
                    if (message.length > 1024) {
                        message = message.substring(0, 1024)
                    }
                    val service = (owner.a as f0_2).j
                    // The message is dropped unless the service j exists and its b flag is set.
                    if (service != null && service.b) {
                        monitor = service
                    }
                    if (monitor != null) {
                        monitor.f.a(message)
                    }
                }
                return
            }
        } else {
            val tag = e1_2.b.b() as String
            if (Log.isLoggable(tag, i)) {
                Log.println(i, tag, J0(s, o, o2, serializable))
            }
        }
    }

    fun t1() = (a as o5_2).g

    fun u1() = (a as o5_2).m
    fun v1() = (a as o5_2).h.also { o5_2.c(it) }
    fun w1() = (a as f0_2).a
    fun x1() = (a as o5_2).l.also { o5_2.c(it) }
    fun y1() = (a as f0_2).f.also { Preconditions.checkNotNull(it) }
    fun z1() = (a as f0_2).g.also { f0_2.b(it) }
    final override fun zza_3() = (a as o5_2).a
    final override fun zzb() = (a as o5_2).n
    final override fun zzd() = (a as o5_2).f
    final override fun zza(): mg_2 {
        val options = a as zzpj
        return mg_2(
            ic_2().apply {
                c =
                    if (ModelVariant.isThick()) zzpi.TYPE_THICK else zzpi.TYPE_THIN
                e = uc_2(OptionsHolder().apply { this.options = options })
            },
            0
        )
    }

    /**
     * Succeeds with the held value as an ApiResult when the reference is non-null, otherwise fails
     * with ApiException(Status.g).
     */
    final override fun then(o: Any?): Task<*> {
        val reference = a as AtomicReference<*>
        return if (reference.get() != null) {
            TaskResults.forResult(reference.get() as ApiResult)
        } else TaskResults.forException(ApiException(Status.g))
    }

    /**
     * Converts a v8_2 result into a RecognizedText.Line. Corner points become a bounding box, and
     * child elements are mapped through a MatrixMapper built from the matrix, which may be null.
     */
    final override fun zza(o: Any?): Any? {
        val matrix = a as Matrix?
        val result = o as v8_2
        val cornerPoints = t0_2.L0(result.b)
        // Text falls back to "" and language to "und" whenever b_2.b returns true for the field.
        val text = if (com.google.android.gms.internal.mlkit_vision_text_common.b_2.b(result.e)) "" else result.e
        val boundingBox = t0_2.J0(cornerPoints)
        val language = if (com.google.android.gms.internal.mlkit_vision_text_common.b_2.b(result.g)) "und" else result.g
        val elements = e0_2.a(Arrays.asList(*result.a), MatrixMapper(matrix))
        return RecognizedText.Line(matrix, boundingBox, text, language, cornerPoints, elements)
    }

    fun r1(): RemoteService {
        return (a as ServiceClient).getService() as RemoteService
    }

    /**
     * Code 12 stores a LinkedHashSet and 14 a ByteArrayOutputStream, which is what b, c, g, W and
     * Q need; any other code stores a HashMap.
     */
    constructor(i: Int) :
            this(
                (
                        when (i) {
                            12 -> LinkedHashSet<Any?>()
                            14 -> ByteArrayOutputStream()
                            else -> HashMap<Any?, Any?>()
                        }
                ))

    /**
     * Only the group's overlay is kept, not the group itself.
     */
    constructor(group: ViewGroup) : this(group.overlay)

    open fun t(): SessionRegistry = SessionRegistry(a as OutputStream)

    /**
     * toByteArray returns a copy of everything written so far.
     */
    fun b(): ByteArray? = (a as ByteArrayOutputStream).toByteArray()
    fun c(objectIdentifier: org.bouncycastle.util.c_2) {
        try {
            (a as ByteArrayOutputStream).write(objectIdentifier.encoded)
        } catch (ex: Exception) {
            // Write failures are rethrown unchecked, with the original kept as the cause.
            throw RuntimeException(ex.message, ex)
        }
    }

    fun g(`object`: ByteArray) {
        try {
            (a as ByteArrayOutputStream).write(`object`)
        } catch (ex: Exception) {
            throw RuntimeException(ex.message, ex)
        }
    }

    open fun B(): StreamEncoder {
        return StreamEncoder(a as OutputStream)
    }

    @Throws(IOException::class)
    fun B0(
        tag: Int,
        have: Boolean
    ) {
        // The identifier byte is optional, so callers can pass have = false to write only length
        // and content.
        if (have) {
            write(tag)
        }
    }

    @Throws(IOException::class)
    open fun C0(primitive: AsnPrimitive) {
        // Each primitive is encoded with the flag true, as in D0 and e0.
        primitive.encodeTo(this, true)
    }

    @Throws(IOException::class)
    open fun D0(primitives: Array<AsnPrimitive>) {
        primitives.forEach { primitive -> primitive.encodeTo(this, true) }
    }

    // Identifier octets: low tag numbers fit in one byte, higher ones follow in base-128 groups
    @Throws(IOException::class)
    fun v0(
        flags: Int,
        tagNo: Int
    ) {
        var tag = tagNo
        if (tag < 31) {
            write(flags or tag)
        } else {
            // Six bytes hold the leading byte plus up to five 7-bit groups, which is enough for
            // any Int. For tagNo 200, buf[5]=0x48, then tag becomes 1 and buf[4]=0x81, and
            // buf[3]=flags|0x1F, so three bytes are written.
            val buf = ByteArray(6)
            var pos = 5
            buf[5] = (tag and 0x7F).toByte()
            // Every group except the last has its high bit set, marking that more groups follow.
            while (tag > 127) {
                tag = tag ushr 7
                pos--
                buf[pos] = ((tag and 0x7F) or 0x80).toByte()
            }
            pos--
            buf[pos] = (flags or 0x1F).toByte()
            write(buf, pos, 6 - pos)
        }
    }

    // Length octets: short form below 128, otherwise a count byte followed by big-endian bytes
    @Throws(IOException::class)
    fun X(length: Int) {
        var value = length
        if (value < 128) {
            write(value)
        } else {
            // For length 300, buf[4]=0x2C, then buf[3]=0x01, so count is 2; buf[2]=0x82 and the
            // bytes 82 01 2C are written.
            var pos = 5
            val buf = ByteArray(5)
            do {
                pos--
                buf[pos] = value.toByte()
                value = value ushr 8
            } while (value != 0)
            val count = 5 - pos
            pos--
            buf[pos] = (count or 0x80).toByte()
            write(buf, pos, count + 1)
        }
    }

    // Big-endian 32-bit value
    fun W(value: Int) {
        // Writes straight to the byte buffer rather than through write(), so a must be a
        // ByteArrayOutputStream. For example, 0x01020304 produces 01 02 03 04.
        val buffer = a as ByteArrayOutputStream
        buffer.write((value ushr 24).toByte().toInt())
        buffer.write((value ushr 16).toByte().toInt())
        buffer.write((value ushr 8).toByte().toInt())
        buffer.write(value.toByte().toInt())
    }

    @Throws(IOException::class)
    open fun e0(objects: Array<AsnEncodable>) {
        // Each object is first turned into its primitive form, then encoded like C0 does.
        for (obj in objects) {
            obj.toPrimitive().encodeTo(this, true)
        }
    }

    @Throws(IOException::class)
    fun g0(
        tag: Int,
        have: Boolean,
        `object`: ByteArray
    ) {
        // Optional tag, then definite length, then content; the byte count equals O(object.size,
        // have).
        B0(tag, have)
        X(`object`.size)
        write(`object`, 0, `object`.size)
    }

    @Throws(IOException::class)
    fun n0(
        have: Boolean,
        tag: Int,
        objects: Array<AsnEncodable>
    ) {
        // Unlike g0, have comes first here. The 0x80 length byte marks an indefinite length, and
        // the two zero bytes written after the contents end it.
        B0(tag, have)
        write(128)
        e0(objects)
        write(0)
        write(0)
    }

    @Throws(IOException::class)
    fun write(i: Int) {
        (a as OutputStream).write(i)
    }

    @Throws(IOException::class)
    fun write(buf: ByteArray, offset: Int, length: Int) {
        (a as OutputStream).write(buf, offset, length)
    }

    /**
     * Pads with zero bytes until the buffer holds desired bytes; it does nothing if the buffer is
     * already that long.
     */
    fun Q(desired: Int) {
        while ((a as ByteArrayOutputStream).size() < desired) {
            (a as ByteArrayOutputStream).write(0)
        }
    }

    /**
     * The wrappers pass fixed priorities: 2 for W0 and Y0, 3 for M0, 5 for Z0, d1 and h1, and 6
     * for O0 and Q0. Only the 5 and 6 wrappers can reach the forwarding branch of s1.
     */
    fun W0(s: String?) = s1(2, s, null, null, null)

    fun Y0(o: Any?, s: String?) = s1(2, s, o, null, null)

    fun Z0(s: String?) = s1(5, s, null, null, null)

    fun d1(o: Any?, s: String?) = s1(5, s, o, null, null)

    /**
     * The serializable argument fills s1's o2 slot, and the last slot stays null.
     */
    fun h1(s: String?, o: Any?, serializable: Serializable?) =
        s1(5, s, o, serializable, null)

    fun M0(o: Any?, s: String?) = s1(3, s, o, null, null)

    fun O0(s: String?) = s1(6, s, null, null, null)

    fun Q0(o: Any?, s: String?) = s1(6, s, o, null, null)

    companion object {
        // Number of bytes taken by a length value, including its count byte in the long form
        @JvmStatic
        fun J(i: Int): Int {
            // Mirrors the bytes X writes. For example, 0 gives 1, 200 gives 2, and 70000 gives 4
            // (three value bytes plus the count byte). Negative inputs return 1.
            if (i < 128) {
                return 1
            }
            var value = i
            var count = 2
            while (true) {
                value = value ushr 8
                if (value == 0) {
                    return count
                }
                count++
            }
        }

        // Total size of one g0 element: the length octets, the optional tag byte, and the content.
        @JvmStatic
        fun O(
            length: Int,
            have: Boolean
        ) = J(length) + (if (have) 1 else 0) + length

        @JvmStatic
        fun J0(
            s: String?,
            o: Any?,
            o2: Any?,
            serializable: Serializable?
        ): String {
            // Joins the message and up to three values. The message is followed by ": ", values
            // are separated by ", ", and empty parts are skipped. For example, s="x", o=1 and null
            // values give "x: 1".
            val logString = n1(o)
            val logString2 = n1(o2)
            val logString3 = n1(serializable)
            val sb = StringBuilder()
            var separator = ""
            if (!TextUtils.isEmpty(s)) {
                sb.append(s)
                separator = ": "
            }
            if (!TextUtils.isEmpty(logString)) {
                sb.append(separator)
                sb.append(logString)
                separator = ", "
            }
            if (!TextUtils.isEmpty(logString2)) {
                sb.append(separator)
                sb.append(logString2)
                separator = ", "
            }
            if (!TextUtils.isEmpty(logString3)) {
                sb.append(separator)
                sb.append(logString3)
            }
            return sb.toString()
        }

        @JvmStatic
        fun n1(o: Any?) = when (o) {
            // Null becomes the empty string so J0 leaves it out.
            null -> ""
            is String -> o
            is Boolean -> if (o === java.lang.Boolean.TRUE) "true" else "false"
            is Throwable -> o.toString()
            else -> o.toString()
        }

        @JvmStatic
        fun s(): k0_2 {
            // The code 14 makes the instance wrap a fresh ByteArrayOutputStream.
            return k0_2(14)
        }
    }
}
