/*
 * Gathers unrelated helpers behind one class that also implements a set of single-method callback
 * interfaces. The static side writes typed fields into an android.os.Parcel, does modular
 * arithmetic for 2^255 − 19 and for the 128-bit prime P_128, multiplies, squares and reduces
 * 131-bit and 283-bit binary polynomials, converts between sRGB, linear light and XYZ, and picks
 * camera quirks from device and camera data. Parcel fields need a fixed call order:
 * writeHeaderStart, then the payload, then finishHeader with the position writeHeaderStart
 * returned. Arithmetic runs product-then-reduce: a wide product lands in a scratch array, then a
 * reduce or doubleFieldElement step folds it into the caller's output array in place.
 */
package app.helpers

import analytics.BundleEventListener
import android.app.Activity
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.u_2
import androidx.datastore.preferences.protobuf.m_2
import androidx.savedstate.e_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.gtm.c1_2
import com.google.android.gms.internal.gtm.c7_2
import com.google.android.gms.internal.gtm.d9_2
import com.google.android.gms.internal.gtm.i7_2
import com.google.android.gms.internal.gtm.k7_2
import com.google.android.gms.internal.gtm.l7_2
import com.google.android.gms.internal.gtm.t7_2
import com.google.android.gms.internal.gtm.v7_2
import com.google.android.gms.internal.gtm.zzpi
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.eb_2
import com.google.android.gms.internal.measurement.fb_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.mlkit_vision_text_common.*
import com.google.android.gms.measurement.internal.b0_2
import com.google.android.gms.measurement.internal.v3_2
import com.google.firebase.sessions.z_2
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import encoding.EncoderRegistry
import functions.ObjectFunction
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.k_2
import lifecycle.ActivityListener
import listeners.FailureListener
import mathutil.FloatMath
import options.LoadOptions
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import quirks.BackCameraModelQuirk
import quirks.BackLensModelQuirk
import quirks.BrandModelQuirk
import quirks.DeviceNameQuirk
import quirks.FrontCameraModelQuirk
import quirks.FrontModelQuirk
import quirks.LegacyCaptureQuirk
import quirks.LegacyCharacteristicsQuirk
import quirks.LegacyDeviceQuirk
import quirks.LegacyHardwareQuirk
import quirks.LegacyStreamQuirk
import quirks.LowerCaseModelQuirk
import quirks.RearCameraModelQuirk
import quirks.SamsungFrontCameraQuirk
import transcode.ResourceTransform
import uz.asaxiy.market.R
import work.WorkKey
import work.WorkRecord

/**
 * ApiModule declares no properties, so every instance behaves the same, including the thirteen
 * held in the companion. Each interface override below answers one callback on its own, and none
 * relies on another having run first.
 */
class ApiModule() : BundleEventListener, d9_2, d7_2, ActivityListener, c1_2, i7_2, ObjectFunction, v3_2, z_2,
    ObjectConstructor<Any>, FailureListener, ResourceTransform {

    companion object {
        /**
         * Each attribute id array keeps the order written here. A value looked up by index into
         * one of these arrays is found at that attribute's position, so inserting or reordering
         * entries in the longer arrays shifts every later index.
         */
        @JvmField
        val RESIZE_MODE_ATTRS = intArrayOf(R.attr.resize_mode)

        /**
         * The first entry is a framework attribute (android.R.attr.name), and the other four are
         * the app's own R.attr ids. They sit at indices 0 to 4 in this order.
         */
        @JvmField
        val INTENT_TARGET_ATTRS = intArrayOf(
            android.R.attr.name, R.attr.action, R.attr.data,
            R.attr.dataPattern, R.attr.targetPackage
        )

        @JvmField
        val NAV_GRAPH_ATTRS = intArrayOf(R.attr.navGraph)

        @JvmField
        val GRAPH_ATTRS = intArrayOf(R.attr.graph)

        @JvmField
        val PROGRESS_ATTRS = intArrayOf(
            R.attr.progressColor,
            R.attr.progressIsNeedRestoreProgress, R.attr.progressLineColor,
            R.attr.progressOrientation, R.attr.progressPadding,
            R.attr.progressPercents, R.attr.progressSingleDisplayedTime,
            R.attr.progressSteps, R.attr.progressWidth
        )

        /**
         * Thirteen shared instances follow. Since the class holds no state, they differ only by
         * identity: === tells them apart, but every method gives the same result on each.
         */
        @JvmField
        val FIRST_INSTANCE = ApiModule()

        @JvmField
        val SECOND_INSTANCE = ApiModule()

        @JvmField
        val THIRD_INSTANCE = ApiModule()

        @JvmField
        val FOURTH_INSTANCE = ApiModule()

        @JvmField
        val FIFTH_INSTANCE = ApiModule()

        @JvmField
        val SIXTH_INSTANCE = ApiModule()

        @JvmField
        val SEVENTH_INSTANCE = ApiModule()

        @JvmField
        val EIGHTH_INSTANCE = ApiModule()

        @JvmField
        val NINTH_INSTANCE = ApiModule()

        @JvmField
        val TENTH_INSTANCE = ApiModule()

        @JvmField
        val ELEVENTH_INSTANCE = ApiModule()

        @JvmField
        val TWELFTH_INSTANCE = ApiModule()

        @JvmField
        val THIRTEENTH_INSTANCE = ApiModule()

        @JvmField
        val KEYLINES_ATTRS = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        /**
         * Starts with the framework layout_gravity at index 0, followed by six app attributes at
         * indices 1 to 6.
         */
        @JvmField
        val LAYOUT_ANCHOR_ATTRS = intArrayOf(
            android.R.attr.layout_gravity, R.attr.layout_anchor,
            R.attr.layout_anchorGravity, R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )

        // 2^255 - 19 as eight little-endian words
        @JvmField
        val P = intArrayOf(-19, -1, -1, -1, -1, -1, -1, 0x7FFFFFFF)

        /**
         * Sixteen little-endian words, twice the eight words of P. That is the same width as the
         * products that doubleFieldElement folds.
         */
        @JvmField
        val PExt = intArrayOf(0x169, 0, 0, 0, 0, 0, 0, 0, -19, -1, -1, -1, -1, -1, -1, 0x3FFFFFFF)

        // 128-bit prime as four little-endian words
        @JvmField
        val P_128 = intArrayOf(-1, -1, -1, -3)

        @JvmField
        val OFFSET_TABLE = intArrayOf(1, 0, 0, 4, -2, -1, 3, -4)

        @JvmField
        val OFFSET_TABLE_PAIRED = intArrayOf(-1, -1, -1, -5, 1, 0, -4, 3)

        @JvmField
        val FIELD131_CONSTANTS = longArrayOf(2791191049453778211L, 2791191049453778402L, 6L)

        @JvmField
        val FIELD283_CONSTANTS = longArrayOf(
            878416384462358536L, 3513665537849438403L, -9076969306111048948L,
            585610922974906400L, 34087042L
        )

        /**
         * Rows are applied to an (X, Y, Z) column vector. CAM16RGB_TO_XYZ below is its inverse.
         */
        @JvmField
        val XYZ_TO_CAM16RGB = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        /**
         * Inverse of XYZ_TO_CAM16RGB. Check: the first row here times the first column there is
         * 1.8620678·0.401288 − 1.0112547·(−0.250268) + 0.14918678·(−0.002079) ≈ 0.74723 + 0.25308
         * − 0.00031 ≈ 1.0.
         */
        @JvmField
        val CAM16RGB_TO_XYZ = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        /**
         * Y is 100, the scale that linearized produces: a full 255 channel becomes 100. X and Z
         * are the row sums of SRGB_TO_XYZ times 100.
         */
        @JvmField
        val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Maps linear sRGB in 0..1 to XYZ. Each row sums to its white-point component over 100:
         * 0.41233894 + 0.35762063 + 0.18051042 = 0.95047 for X, 0.2126 + 0.7152 + 0.0722 = 1.0 for
         * Y, and 0.01932141 + 0.11916382 + 0.9503448 = 1.08883 for Z. Linear white (1, 1, 1)
         * therefore lands on WHITE_POINT_D65 once scaled by 100.
         */
        @JvmField
        val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * Multiplies by an odd constant, rotates left by 15 and multiplies by a second odd
         * constant, all with 32-bit wraparound; the Long product is cut back to Int by toInt. Each
         * of the three steps can be undone on Int, so distinct inputs always give distinct
         * outputs, and 0 maps to 0.
         */
        @JvmStatic
        fun hashMix(i: Int): Int {
            return Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907
        }

        /**
         * True only for a non-null Uri whose scheme is exactly "content" and whose authority is
         * exactly "media". The string comparisons are case-sensitive, so "Content" gives false,
         * and so does a null authority.
         */
        @JvmStatic
        fun isMediaContentUri(uri: Uri?) = uri != null && "content" == uri.scheme && "media" == uri.authority

        /**
         * Stores the owner as a view tag under R.id.view_tree_saved_state_registry_owner. Any
         * owner tagged there earlier is replaced.
         */
        @JvmStatic
        fun setSavedStateRegistryOwner(view: View, savedStateRegistryOwner: e_2) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner)
        }

        /**
         * Finishes packing a header into a field
         *
         * This method should be called after writing to a packed header
         */
        @JvmStatic
        fun finishHeader(out: Parcel, headerPosition: Int) {
            // headerPosition is the value writeHeaderStart returned: the first byte after the size
            // placeholder, which sits 4 bytes earlier (Integer.SIZE / 8). The stored length is end
            // − headerPosition, so it counts only the payload. Example: header int at 0,
            // placeholder at 4, headerPosition 8, and a 12-byte payload ending at 20. Then 12 is
            // written at 4, and the position goes back to 20 for the next field.
            val end = out.dataPosition()
            out.setDataPosition(headerPosition - Integer.SIZE / 8) // size slot precedes the payload
            out.writeInt(end - headerPosition)
            out.setDataPosition(end)
        }

        /** Write an IBinder to the Parcel at fieldId  */
        @JvmStatic
        fun writeBinder(out: Parcel, fieldId: Int, binder: IBinder?) {
            // A null binder writes nothing, not even a header, so the field is absent rather than
            // empty. writeBundle, writeParcelable, both list writers, writeStringArray and
            // writeStringField follow the same rule.
            if (binder == null) {
                return
            }

            // The order of these three steps matters: finishHeader measures the payload from the
            // position writeHeaderStart returned, so nothing else may be written between them.
            val headerPosition = writeHeaderStart(out, fieldId)

            out.writeStrongBinder(binder)

            finishHeader(out, headerPosition)
        }

        @JvmStatic
        fun writeBoolean(out: Parcel, fieldId: Int, boolValue: Boolean) {
            // Short header form: the upper 16 bits carry the payload size 4 (0x0004) and the lower
            // 16 bits the fieldId, so fieldId 3 gives 0x00040003 and no size int follows. A
            // fieldId above 0xFFFF would mix into the size bits. The Boolean still takes a full
            // 4-byte int, 1 or 0.
            out.writeInt(fieldId or 0x00040000)
            out.writeInt(if (boolValue) 1 else 0)
        }

        @JvmStatic
        fun writeByte(out: Parcel, fieldId: Int, byteValue: Byte) {
            // The byte is sign-extended to an int, so (-1).toByte() is written as −1 in a 4-byte
            // slot, matching the size 4 in the header.
            out.writeInt(fieldId or 0x00040000)
            out.writeInt(byteValue.toInt())
        }

        @JvmStatic
        fun writeDouble(out: Parcel, fieldId: Int, doubleValue: Double) {
            // Size 8 in the upper half (0x00080000), because writeDouble takes eight bytes.
            out.writeInt(fieldId or 0x00080000)
            out.writeDouble(doubleValue)
        }

        /** Write a header for a packed field  */
        @JvmStatic
        fun writeFloat(out: Parcel, fieldId: Int, floatValue: Float) {
            out.writeInt(fieldId or 0x00040000)
            out.writeFloat(floatValue)
        }

        /** Write a header for a packed field  */
        @JvmStatic
        fun writeInt(out: Parcel, fieldId: Int, intValue: Int) {
            // Same 4-byte short header as writeBoolean; the value is written unchanged.
            out.writeInt(fieldId or 0x00040000)
            out.writeInt(intValue)
        }

        @JvmStatic
        fun writeParcelableWithSize(
            out: Parcel, parcelable: Parcelable?, parcelableFlags: Int
        ) {
            // Writes a size-prefixed payload with no field header. The int at sizePos starts as 1
            // and is overwritten with endPos − startPos, the payload length not counting the size
            // int itself; a 16-byte payload leaves 16 there. parcelable!! throws
            // NullPointerException on null, so callers pass only non-null items, as both list
            // writers do.
            val sizePos = out.dataPosition()
            out.writeInt(1)
            val startPos = out.dataPosition()
            parcelable!!.writeToParcel(out, parcelableFlags)
            val endPos = out.dataPosition()
            out.setDataPosition(sizePos)
            out.writeInt(endPos - startPos)
            out.setDataPosition(endPos)
        }

        /** Write a Bundle to the Parcel at fieldId  */
        @JvmStatic
        fun writeBundle(out: Parcel, fieldId: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }

            val headerPosition = writeHeaderStart(out, fieldId)

            out.writeBundle(bundle)

            finishHeader(out, headerPosition)
        }

        @JvmStatic
        fun writeHeaderStart(out: Parcel, fieldId: Int): Int {
            // −0x10000 sets all upper 16 bits (0xFFFF0000). This marks a header whose size comes
            // in the next int instead of the upper half, so fieldId 7 gives 0xFFFF0007. The
            // returned position is just past the placeholder and must be handed to finishHeader
            // once the payload is written.
            out.writeInt(fieldId or -0x10000)
            // Placeholder size, patched by finishHeader
            out.writeInt(0)

            return out.dataPosition()
        }

        /** Write a header for a packed field  */
        @JvmStatic
        fun writeLong(out: Parcel, fieldId: Int, longValue: Long) {
            // 8-byte short header, so fieldId 2 gives 0x00080002, followed directly by the eight
            // bytes of the long.
            out.writeInt(fieldId or 0x00080000)
            out.writeLong(longValue)
        }

        /** Write a header for a packed Long object field.  */
        @JvmStatic
        fun writeLongObject(out: Parcel, fieldId: Int, longValue: Long?) {
            // A null Long omits the field. A non-null value produces exactly the bytes writeLong
            // would.
            if (longValue == null) {
                return
            }
            out.writeInt(fieldId or 0x00080000)
            out.writeLong(longValue)
        }

        /** Write a Parcelable to the Parcel at fieldId  */
        @JvmStatic
        fun writeParcelable(
            out: Parcel, fieldId: Int, parcelable: Parcelable?, parcelableFlags: Int
        ) {
            // Null omits the field. Otherwise the Parcelable writes itself between the header and
            // finishHeader, so its own byte count becomes the stored size.
            if (parcelable == null) {
                return
            }

            val headerPosition = writeHeaderStart(out, fieldId)

            parcelable.writeToParcel(out, parcelableFlags)

            finishHeader(out, headerPosition)
        }

        /** Write a List of Parcelables to the Parcel at fieldId  */
        @JvmStatic
        fun writeParcelableList(
            out: Parcel, fieldId: Int, items: List<*>?
        ) {
            // A null list is skipped, but an empty list still writes a header and a count of 0.
            if (items == null) {
                return
            }

            val headerPosition = writeHeaderStart(out, fieldId)

            // Layout inside the field: the element count, then for each element either a single 0
            // for null or a size int followed by that element's payload. Elements always get flags
            // 0 here.
            val size = items.size
            out.writeInt(size)
            for (i in 0..<size) {
                // The cast throws ClassCastException for an element that is not Parcelable,
                // leaving the parcel written up to the previous element.
                val item = items[i] as Parcelable?
                if (item == null) {
                    out.writeInt(0)
                } else {
                    writeParcelableWithSize(out, item, 0)
                }
            }

            finishHeader(out, headerPosition)
        }

        /** Write a Parcelable array to the Parcel at fieldId  */
        @JvmStatic
        fun writeParcelableArray(
            out: Parcel, fieldId: Int, items: Array<out Parcelable?>?, parcelableFlags: Int
        ) {
            if (items == null) {
                return
            }

            val headerPosition = writeHeaderStart(out, fieldId)

            // Same layout as writeParcelableList, except that each non-null element receives the
            // caller's parcelableFlags instead of 0.
            val size = items.size
            out.writeInt(size)
            var i = 0
            while (i < size) {
                val item = items[i]
                if (item == null) {
                    out.writeInt(0)
                } else {
                    writeParcelableWithSize(out, item, parcelableFlags)
                }
                i++
            }

            finishHeader(out, headerPosition)
        }

        /** Write a String array to the Parcel at fieldId  */
        @JvmStatic
        fun writeStringArray(out: Parcel, fieldId: Int, items: Array<String?>?) {
            if (items == null) {
                return
            }

            val headerPosition = writeHeaderStart(out, fieldId)

            // Parcel.writeStringArray writes the count and the elements, nulls included. Only a
            // null array skips the field.
            out.writeStringArray(items)

            finishHeader(out, headerPosition)
        }

        /** Write a String to the Parcel at fieldId  */
        @JvmStatic
        fun writeStringField(out: Parcel, fieldId: Int, str: String?) {
            if (str == null) {
                return
            }

            // An empty string is not null, so it still gets a header and a payload; only null
            // omits the field.
            val headerPosition = writeHeaderStart(out, fieldId)

            out.writeString(str)

            finishHeader(out, headerPosition)
        }

        @JvmStatic
        fun checkArgument(error: String?, condition: Boolean) {
            // The message is the first parameter and the condition the second. The message
            // argument is evaluated by the caller even when the condition holds.
            if (!condition) {
                throw IllegalArgumentException(error)
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                // Always throws the same fixed message, whichever argument was null. Nothing is
                // returned, so callers keep using their own reference after the check.
                throw NullPointerException("Argument must not be null")
            }
        }

        // Subtracts 2^255 - 19 once from x
        @JvmStatic
        fun reduceOnce(x: IntArray) {
            // Adding 19 to word 0 and taking 2^31 from word 7 (bit 255 overall, since word 7
            // starts at bit 224) subtracts 2^255 − 19 in one pass. A carry out of word 0 is passed
            // through m_2.J1(x, 7, 1), and its result joins the word-7 update. With no carry,
            // total is 0 and word 7 just loses 2^31.
            val c = (x[0].toLong() and 0xffffffffL) + 19L
            x[0] = c.toInt()
            val carry = c shr 32
            val total = if (carry != 0L) m_2.J1(x, 7, 1).toLong() else carry
            x[7] = ((0xffffffffL and x[7].toLong()) - 2147483648L + total).toInt()
        }

        @JvmStatic
        fun addSmallToField(y: Int, x: IntArray) {
            // Folds an overflow y that sits above word 7 back in, using 2^255 ≡ 19 modulo 2^255 −
            // 19. Bit 255 of x[7] and y together are worth (2·y + topBit) units of 2^255, so ((y
            // shl 1) or (c ushr 31))·19 is added through m_2.d0, and x[7] keeps only 31 bits.
            // Example: y = 1 with bit 255 set adds 3·19 = 57. reduceOnce then runs when m_2.E1(x,
            // P) holds.
            val c = x[7]
            x[7] = m_2.d0(x, 7, ((y shl 1) or (c ushr 31)) * 19) + (c and Int.MAX_VALUE)
            if (m_2.E1(x, P)) {
                reduceOnce(x)
            }
        }

        // Folds a 16-word product into 8 words modulo 2^255 - 19
        @JvmStatic
        fun doubleFieldElement(x: IntArray, z: IntArray) {
            // The loop builds z as the 16-word input shifted right by 255 bits. Each z[i] takes
            // the top bit of word 7+i and the low 31 bits of word 8+i, with previous carrying the
            // word below between passes. Because every bit from 255 up is worth 19, z·19 is then
            // added to the low eight words with a 64-bit carry chain.
            val high = x[7]
            var previous = high
            var index = 0
            while (index < 8) {
                val next = x[index + 8]
                z[index] = (previous ushr 31) or (next shl 1)
                index++
                previous = next
            }
            val factor = 19L and 0xffffffffL
            val c0 = (z[0].toLong() and 0xffffffffL) * factor + (x[0].toLong() and 0xffffffffL)
            z[0] = c0.toInt()
            val c1 = (z[1].toLong() and 0xffffffffL) * factor + (x[1].toLong() and 0xffffffffL) + (c0 ushr 32)
            z[1] = c1.toInt()
            val c2 = (z[2].toLong() and 0xffffffffL) * factor + (x[2].toLong() and 0xffffffffL) + (c1 ushr 32)
            z[2] = c2.toInt()
            val c3 = (z[3].toLong() and 0xffffffffL) * factor + (x[3].toLong() and 0xffffffffL) + (c2 ushr 32)
            z[3] = c3.toInt()
            val c4 = (z[4].toLong() and 0xffffffffL) * factor + (x[4].toLong() and 0xffffffffL) + (c3 ushr 32)
            z[4] = c4.toInt()
            val c5 = (z[5].toLong() and 0xffffffffL) * factor + (x[5].toLong() and 0xffffffffL) + (c4 ushr 32)
            z[5] = c5.toInt()
            val c6 = (z[6].toLong() and 0xffffffffL) * factor + (x[6].toLong() and 0xffffffffL) + (c5 ushr 32)
            z[6] = c6.toInt()
            // x[7] entered this sum in full, so its bit 255 is counted both here and in z. The
            // next statement subtracts high ushr 31 to remove that duplicate, and folds the new
            // bit 255 plus twice the carry c7 ushr 32 as further multiples of 19, leaving z[7]
            // with 31 bits.
            val c7 = factor * (z[7].toLong() and 0xffffffffL) + (0xffffffffL and x[7].toLong()) + (c6 ushr 32)
            val top = c7.toInt()
            z[7] = top
            z[7] = m_2.d0(z, 7, ((top ushr 31) - (high ushr 31) + ((c7 ushr 32).toInt() shl 1)) * 19) +
                    (top and 0x7fffffff)
            // One conditional subtraction of P through reduceOnce finishes the reduction, as in
            // addSmallToField.
            if (m_2.E1(z, P)) {
                reduceOnce(z)
            }
        }

        @JvmStatic
        fun multiplyBySmall(x: IntArray, z: IntArray) {
            // m_2.J2(8, 0, x, z) fills z, which then loses P at most once, under the same m_2.E1
            // test as the other routines for 2^255 − 19.
            m_2.J2(8, 0, x, z)
            if (m_2.E1(z, P)) {
                reduceOnce(z)
            }
        }

        @JvmStatic
        fun subtractFieldP(x: IntArray, y: IntArray, z: IntArray) {
            // When m_2.d3 returns nonzero, z is corrected by adding 2^255 − 19, the mirror of
            // reduceOnce. Word 0 loses 19, any borrow is passed through m_2.U0(z, 7, 1), and word
            // 7 gains 2^31, which is bit 255.
            if (m_2.d3(x, y, z) != 0) {
                val c: Long = (z[0].toLong() and 0xffffffffL) - 19L
                z[0] = c.toInt()
                val borrow = c shr 32
                val total = if (borrow != 0L) m_2.U0(z, 7, 1).toLong() else borrow
                z[7] = ((0xffffffffL and z[7].toLong()) + 2147483648L + total).toInt()
            }
        }

        @JvmStatic
        fun subtractField128(x: IntArray, y: IntArray, z: IntArray) {
            // P_128's top word is −3, i.e. 0xFFFFFFFD, so adding P_128 modulo 2^128 equals
            // subtracting 2^97 + 1. When m_2.V2 returns nonzero, that is done here: 1 comes off
            // word 0, with its borrow carried through words 1 and 2, and 2 comes off word 3
            // (2·2^96).
            if (m_2.V2(x, y, z) != 0) {
                val c = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = c.toInt()
                var borrow = c shr 32
                if (borrow != 0L) {
                    val c1 = borrow + (z[1].toLong() and 0xffffffffL)
                    z[1] = c1.toInt()
                    val c2 = (c1 shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2] = c2.toInt()
                    borrow = c2 shr 32
                }
                z[3] = ((0xffffffffL and z[3].toLong()) - 2L + borrow).toInt()
            }
        }

        @JvmStatic
        fun addFieldElements(x: IntArray, y: IntArray, z: IntArray) {
            // Four-word addition modulo P_128. incrementFieldElement subtracts P_128 on a carry
            // out of word 3, or when the top word passes a quick filter and m_2.z1(z, P_128)
            // holds. top ushr 1 ≥ 2147483646 means top ≥ 0xFFFFFFFC, so the full m_2.z1 check runs
            // only on values near P_128's top word.
            val c0 = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL)
            z[0] = c0.toInt()
            val c1 = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (c0 ushr 32)
            z[1] = c1.toInt()
            val c2 = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (c1 ushr 32)
            z[2] = c2.toInt()
            val c3 = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (c2 ushr 32)
            val top = c3.toInt()
            z[3] = top
            if ((c3 ushr 32).toInt() != 0 || (top ushr 1) >= 2147483646 && m_2.z1(z, P_128)) {
                incrementFieldElement(z)
            }
        }

        @JvmStatic
        fun multiplyFieldElements(x: IntArray, y: IntArray, z: IntArray) {
            // m_2.r2 fills a 16-word product from two eight-word operands, and doubleFieldElement
            // folds it into z modulo 2^255 − 19. The product buffer is local, so z may be the same
            // array as x or y.
            val product = IntArray(16)
            m_2.r2(x, y, product)
            doubleFieldElement(product, z)
        }

        @JvmStatic
        fun incrementFieldElement(z: IntArray) {
            // Adds 2^97 + 1: 1 to word 0, with its carry through words 1 and 2, and 2 to word 3.
            // Modulo 2^128 this subtracts P_128; any carry out of word 3 is dropped by toInt,
            // which is that wrap. addFieldElements and reduceWord128 rely on it to bring a value
            // back below P_128.
            val c = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c.toInt()
            var carry = c shr 32
            if (carry != 0L) {
                val c1 = carry + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                val c2 = (c1 shr 32) + (z[2].toLong() and 0xffffffffL)
                z[2] = c2.toInt()
                carry = c2 shr 32
            }
            z[3] = ((0xffffffffL and z[3].toLong()) + 2L + carry).toInt()
        }

        @JvmStatic
        suspend fun writeStringToChannel(channel: io.ktor.utils.io.c_2, text: String) {
            // ke_2.a1 and builder.W run inside the try, so a failure in either closes builder
            // before the exception is rethrown. Once W has returned, builder is not closed here,
            // and packet is handed to channel.L.
            val builder = io.ktor.utils.io.core.c_2(null)
            val packet: io.ktor.utils.io.core.d_2
            try {
                ke_2.a1(builder, text)
                packet = builder.W()
            } catch (e: Throwable) {
                builder.close()
                throw e
            }
            channel.L(packet)
        }

        @JvmStatic
        fun collectCameraQuirks(characteristics: u_2): com.google.mlkit.common.sdkinternal.b_2 {
            // Quirks are added in a fixed order from Build fields and from the values
            // characteristics.a returns. In the camera2 API, hardware level 2 is
            // INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, and LENS_FACING 0 and 1 mean front and back.
            val quirks = ArrayList<Any>()
            val hardwareLevel = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            // A legacy level (2) adds five quirks in all: this one plus the LegacyCharacteristics,
            // LegacyDevice, LegacyStream and LegacyCapture checks below. A null level adds none of
            // them.
            if (hardwareLevel != null && hardwareLevel.toInt() == 2) {
                quirks.add(LegacyHardwareQuirk(characteristics))
            }
            characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)?.toInt()
            val devices = DeviceNameQuirk.DEVICES
            val device = Build.DEVICE
            // Locale.US makes the case conversion independent of the device locale, so a model
            // name always converts to the same upper or lower form. The model lists below are then
            // matched exactly against that form.
            val locale = Locale.US
            if (devices.contains(device.lowercase(locale))) {
                quirks.add(DeviceNameQuirk())
            }
            val levelForCharacteristics = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (levelForCharacteristics != null && levelForCharacteristics.toInt() == 2) {
                quirks.add(LegacyCharacteristicsQuirk(characteristics))
            }
            val model = Build.MODEL
            val upperModel = model.uppercase(locale)
            // Back-facing quirks need two conditions: the model in the list and LENS_FACING equal
            // to 1. A front camera on a listed model gets none of them.
            if (BackCameraModelQuirk.MODELS.contains(upperModel) &&
                characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 1
            ) {
                quirks.add(BackCameraModelQuirk())
            }
            val upperModelRear = model.uppercase(locale)
            if (RearCameraModelQuirk.MODELS.contains(upperModelRear) &&
                characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 1
            ) {
                quirks.add(RearCameraModelQuirk())
            }
            val brand = Build.BRAND
            // Matches three brand and model pairs case-insensitively with no lens check, so every
            // camera on those devices gets the quirk.
            if ("motorola".equals(brand, ignoreCase = true) && "MotoG3".equals(model, ignoreCase = true) ||
                "samsung".equals(brand, ignoreCase = true) && "SM-G532F".equals(model, ignoreCase = true) ||
                "samsung".equals(brand, ignoreCase = true) && "SM-J700F".equals(model, ignoreCase = true)
            ) {
                quirks.add(BrandModelQuirk())
            }
            val upperModelLens = model.uppercase(locale)
            if (BackLensModelQuirk.MODELS.contains(upperModelLens) &&
                characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 1
            ) {
                quirks.add(BackLensModelQuirk())
            }
            // Applies to every Samsung front camera below API level 33; from 33 on it is never
            // added.
            if (brand.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT < 33 &&
                characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 0
            ) {
                quirks.add(SamsungFrontCameraQuirk())
            }
            val levelForDevice = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (levelForDevice != null && levelForDevice.toInt() == 2) {
                quirks.add(LegacyDeviceQuirk())
            }
            val levelForStream = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (levelForStream != null && levelForStream.toInt() == 2) {
                quirks.add(LegacyStreamQuirk())
            }
            val levelForCapture = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (levelForCapture != null && levelForCapture.toInt() == 2) {
                quirks.add(LegacyCaptureQuirk())
            }
            // FrontModelQuirk is added if the lowercase model is in FRONT_MODELS and the camera
            // faces front, or if the model is in MODELS whatever the lens. Either way it is added
            // at most once.
            val lowerModel = model.lowercase(locale)
            val frontListed = FrontModelQuirk.FRONT_MODELS.contains(lowerModel) &&
                    characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 0
            val listed = FrontModelQuirk.MODELS.contains(model.lowercase(locale))
            if (frontListed || listed) {
                quirks.add(FrontModelQuirk())
            }
            val lowerModelBack = model.lowercase(locale)
            if (LowerCaseModelQuirk.MODELS.contains(lowerModelBack) &&
                characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 1
            ) {
                quirks.add(LowerCaseModelQuirk())
            }
            val lowerModelFront = model.lowercase(locale)
            if (FrontCameraModelQuirk.MODELS.contains(lowerModelFront) &&
                characteristics.a(CameraCharacteristics.LENS_FACING).toInt() == 0
            ) {
                quirks.add(FrontCameraModelQuirk())
            }
            // The quirks keep their insertion order. When nothing matches, an empty list is still
            // wrapped and returned.
            return com.google.mlkit.common.sdkinternal.b_2(quirks)
        }

        // Carry-less product of two 131-bit polynomials
        @JvmStatic
        fun multiplyExt131(x: LongArray, y: LongArray, zz: LongArray) {
            // Splits each operand into three 44-bit limbs: bits 0–43, 44–87 and 88–131. It then
            // computes five limb products with multiplyWord131 instead of nine. zz also serves as
            // that routine's scratch table, whose entry 0 is read but never written. So zz must
            // have at least 8 words and zz[0] must be 0 on entry; multiply131 passes a fresh
            // LongArray(8).
            val x0 = x[0]
            val x1 = x[1]
            val a2 = ((x[2] shl 40) xor (x1 ushr 24)) and 0xfffffffffffL
            val a1 = ((x1 shl 20) xor (x0 ushr 44)) and 0xfffffffffffL
            val a0 = x0 and 0xfffffffffffL
            val y0 = y[0]
            val y1 = y[1]
            val b2 = ((y1 ushr 24) xor (y[2] shl 40)) and 0xfffffffffffL
            val b1 = ((y1 shl 20) xor (y0 ushr 44)) and 0xfffffffffffL
            val b0 = y0 and 0xfffffffffffL
            // Holds five two-word products at offsets 0, 2, 4, 6 and 8: a0·b0, a2·b2, the product
            // of the limb sums, and two products that mix in (a1 shl 1) xor (a2 shl 2).
            val products = LongArray(10)
            multiplyWord131(zz, a0, b0, products, 0)
            multiplyWord131(zz, a2, b2, products, 2)
            val aSum = a0 xor a1 xor a2
            val bSum = b0 xor b1 xor b2
            multiplyWord131(zz, aSum, bSum, products, 4)
            val aShift = (a1 shl 1) xor (a2 shl 2)
            val bShift = (b1 shl 1) xor (b2 shl 2)
            multiplyWord131(zz, a0 xor aShift, b0 xor bShift, products, 6)
            multiplyWord131(zz, aSum xor aShift, bSum xor bShift, products, 8)
            // From here the five products are combined over GF(2), where every addition is xor,
            // into coefficients e0, e1 and e2 at 44-bit spacing. Each one's bits above 44 are
            // carried into the next by ushr 44.
            val p6 = products[6]
            val q8 = products[8] xor p6
            val p7 = products[7]
            val q9 = products[9] xor p7
            val p0 = products[0]
            val p1 = products[1]
            val s1 = p1 xor p0 xor products[4]
            val s2 = p1 xor products[5]
            val p2 = products[2]
            val e0 = (q8 shl 1) xor p6 xor p0 xor (p2 shl 4) xor (p2 shl 1)
            val p3 = products[3]
            val e1 = s1 xor (q8 xor (q9 shl 1) xor p7) xor (p3 shl 4) xor (p3 shl 1) xor (e0 ushr 44)
            val e2 = s2 xor q9 xor (e1 ushr 44)
            val e1Low = e1 and 0xfffffffffffL
            val d0 = ((e0 and 0xfffffffffffL) ushr 1) xor ((e1Low and 1L) shl 43)
            val e2High = e2 ushr 1
            // The xor-shift cascade by 1, 2, 4, 8, 16 and 32 makes each bit the parity of itself
            // and every lower bit of d0. That undoes a multiplication by (1 + x) over GF(2). The
            // same cascade runs on d1 and d2, each taking the bits past 43 of the previous result.
            var spread = d0 xor (d0 shl 1)
            spread = spread xor (spread shl 2)
            spread = spread xor (spread shl 4)
            spread = spread xor (spread shl 8)
            spread = spread xor (spread shl 16)
            val f0 = (spread xor (spread shl 32)) and 0xfffffffffffL
            val d1 = (e1Low ushr 1) xor ((e2 and 1L) shl 43) xor (f0 ushr 43)
            spread = d1 xor (d1 shl 1)
            spread = spread xor (spread shl 2)
            spread = spread xor (spread shl 4)
            spread = spread xor (spread shl 8)
            spread = spread xor (spread shl 16)
            val f1 = (spread xor (spread shl 32)) and 0xfffffffffffL
            val d2 = (f1 ushr 43) xor e2High
            spread = d2 xor (d2 shl 1)
            spread = spread xor (spread shl 2)
            spread = spread xor (spread shl 4)
            spread = spread xor (spread shl 8)
            spread = spread xor (spread shl 16)
            val f2 = spread xor (spread shl 32)
            // zz first receives the coefficients at 44-bit spacing and is then repacked in place
            // into 64-bit words, each coefficient i shifted to bit 44·i. For example, w1 is split
            // between zz[0] (shl 44) and zz[1] (ushr 20). zz[5] ends as 0, because a product of
            // two 131-bit polynomials has at most 261 bits.
            zz[0] = p0
            val w1 = s1 xor f0 xor p2
            zz[1] = w1
            val w2 = s2 xor f1 xor f0 xor p3
            zz[2] = w2
            val w3 = f2 xor f1
            zz[3] = w3
            val w4 = f2 xor products[2]
            zz[4] = w4
            val w5 = products[3]
            zz[5] = w5
            zz[0] = p0 xor (w1 shl 44)
            zz[1] = (w1 ushr 20) xor (w2 shl 24)
            zz[2] = (w2 ushr 40) xor (w3 shl 4) xor (w4 shl 48)
            zz[3] = (w3 ushr 60) xor (w5 shl 28) xor (w4 ushr 16)
            zz[4] = w5 ushr 36
            zz[5] = 0L
        }

        // Carry-less product of two 283-bit polynomials
        @JvmStatic
        fun multiplyExt283(x: LongArray, y: LongArray, zz: LongArray) {
            // Splits both operands into five 57-bit limbs and forms 13 limb products in place of
            // 25. They come from the single limbs and from xor sums of limbs, two words each in p
            // at offsets 0 to 24. As in multiplyExt131, zz is the scratch table and zz[0] must be
            // 0 on entry; multiply283 passes a fresh LongArray(10).
            val a = LongArray(5)
            val b = LongArray(5)
            splitLimbs283(x, a)
            splitLimbs283(y, b)
            val p = LongArray(26)
            multiplyWord283(zz, a[0], b[0], p, 0)
            multiplyWord283(zz, a[1], b[1], p, 2)
            multiplyWord283(zz, a[2], b[2], p, 4)
            multiplyWord283(zz, a[3], b[3], p, 6)
            multiplyWord283(zz, a[4], b[4], p, 8)
            val a0 = a[0]
            val a01 = a0 xor a[1]
            val b0 = b[0]
            val b01 = b0 xor b[1]
            val a2 = a[2]
            val a02 = a0 xor a2
            val b2 = b[2]
            val b02 = b0 xor b2
            val a4 = a[4]
            val a24 = a2 xor a4
            val b4 = b[4]
            val b24 = b2 xor b4
            val a3 = a[3]
            val a34 = a3 xor a4
            val b3 = b[3]
            val b34 = b3 xor b4
            multiplyWord283(zz, a02 xor a3, b02 xor b3, p, 18)
            multiplyWord283(zz, a24 xor a[1], b24 xor b[1], p, 20)
            val a0134 = a01 xor a34
            val b0134 = b01 xor b34
            val aAll = a0134 xor a[2]
            val bAll = b0134 xor b[2]
            multiplyWord283(zz, a0134, b0134, p, 22)
            multiplyWord283(zz, aAll, bAll, p, 24)
            multiplyWord283(zz, a01, b01, p, 10)
            multiplyWord283(zz, a02, b02, p, 12)
            multiplyWord283(zz, a24, b24, p, 14)
            multiplyWord283(zz, a34, b34, p, 16)
            // p[0] and p[9], the lowest and highest halves, go straight to zz[0] and zz[9]. u1 to
            // u8 are the coefficients at bit 57·i. The block ending at zz[9] shifts each one
            // there: u1 goes to bit 57 as shl 57 into zz[0] and ushr 7 into zz[1], and last
            // reaches bit 513 through shl 1 in zz[8].
            val first = p[0]
            zz[0] = first
            val last = p[9]
            zz[9] = last
            val p0 = p[0]
            val c1 = p[1] xor p0
            val c2 = c1 xor p[2]
            val u1 = c2 xor p[10]
            zz[1] = u1
            val c34 = p[3] xor p[4]
            val u2 = c2 xor (c34 xor (p[11] xor p[12]))
            zz[2] = u2
            val c56 = p[5] xor p[6]
            val p8 = p[8]
            val c08 = c1 xor c34 xor c56 xor p8
            val c1314 = p[13] xor p[14]
            val p18 = p[18]
            val p22 = p[22]
            val p24 = p[24]
            val u3 = c08 xor c1314 xor (p18 xor p22 xor p24)
            zz[3] = u3
            val c78 = p[7] xor p8
            val p9 = p[9]
            val c79 = c78 xor p9
            val u8 = c79 xor p[17]
            zz[8] = u8
            val u7 = c79 xor c56 xor (p[15] xor p[16])
            zz[7] = u7
            val c1920 = p[19] xor p[20]
            val p25 = p[25]
            val p23 = p[23]
            val c51 = c1920 xor (p25 xor p24)
            val u4 = c51 xor (p18 xor p23) xor (u7 xor u1)
            zz[4] = u4
            val p21 = p[21]
            val u5 = c51 xor (u2 xor u8) xor (p21 xor p22)
            zz[5] = u5
            val u6 = p0 xor c08 xor p9 xor c1314 xor p21 xor p23 xor p25
            zz[6] = u6
            zz[0] = first xor (u1 shl 57)
            zz[1] = (u1 ushr 7) xor (u2 shl 50)
            zz[2] = (u2 ushr 14) xor (u3 shl 43)
            zz[3] = (u3 ushr 21) xor (u4 shl 36)
            zz[4] = (u4 ushr 28) xor (u5 shl 29)
            zz[5] = (u5 ushr 35) xor (u6 shl 22)
            zz[6] = (u6 ushr 42) xor (u7 shl 15)
            zz[7] = (u7 ushr 49) xor (u8 shl 8)
            zz[8] = (u8 ushr 56) xor (last shl 1)
            zz[9] = last ushr 63
        }

        @JvmStatic
        fun expandSquare131(x: LongArray, zz: LongArray) {
            // Squaring over GF(2) spreads each bit i to bit 2i. Words 0 and 1 go through k_2.l(2,
            // x, zz), and the 3 bits of x[2] are spread here in three mask steps. Example: x[2] =
            // 7 gives s1 = 7, then s2 = 19, then 21 (binary 10101) in zz[4]. Reading the low byte
            // is enough, since x[2] holds 3 bits.
            k_2.l(2, x, zz)
            val low = x[2].toInt() and 0xff
            val s1 = (low or (low shl 4)) and 0xf0f
            val s2 = (s1 or (s1 shl 2)) and 0x3333
            zz[4] = ((s2 or (s2 shl 1)) and 0x5555).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun expandSquare283(x: LongArray, zz: LongArray) {
            // Writes zz[0..8], the nine words that reduce283 reads; square283 and square283Times
            // allocate exactly that size.
            k_2.l(4, x, zz)
            zz[8] = k_2.k(x[4].toInt()).toLong()
        }

        @JvmStatic
        fun linearized(component: Int): Float {
            // Takes a 0..255 channel and returns linear light on a 0..100 scale. Example: 255 →
            // 1.0 → ((1.055)/1.055)^2.4 = 1 → 100. Also 10 → 0.0392, which is at most 0.04045, so
            // it is divided by 12.92 to give 0.00304, then ×100 = 0.304.
            val normalized = component / 255.0f
            return (if (normalized <= 0.04045f) normalized / 12.92f
            else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()) * 100.0f
        }

        @JvmStatic
        fun interleave(first: String, second: String): String {
            // first must be equal in length to second or one longer; any other difference throws.
            // The result alternates characters starting with first, so "ace" and "bd" give
            // "abcde", while "ab" and "abc" throw.
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val length = first.length
            val capacity = second.length + length
            val builder = StringBuilder(capacity)
            for (index in 0 until first.length) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun multiply131(x: LongArray, y: LongArray, z: LongArray) {
            // The buffer must be fresh and zeroed: multiplyExt131 reads product[0] as the zero
            // entry of its table.
            val product = LongArray(8)
            multiplyExt131(x, y, product)
            reduce131(product, z)
        }

        @JvmStatic
        fun multiply128(x: IntArray, y: IntArray, z: IntArray) {
            // m_2.o2 fills an eight-word product, which reduce128 folds into z modulo P_128.
            val product = IntArray(8)
            m_2.o2(x, y, product)
            reduce128(product, z)
        }

        @JvmStatic
        fun multiply283(x: LongArray, y: LongArray, z: LongArray) {
            // Fresh LongArray(10): multiplyExt283 needs product[0] to be 0 and writes ten words.
            val product = LongArray(10)
            multiplyExt283(x, y, product)
            reduce283(product, z)
        }

        @JvmStatic
        fun reduce131(xx: LongArray, z: LongArray) {
            // Elements here are 131-bit polynomials: z[0] and z[1] are full words and z[2] keeps 3
            // bits (7 and t2). Each bit at 131 + k is xored back at k, k + 2, k + 3 and k + 8,
            // hence the shift groups. xx[4] is folded first, then t3, and last top, the leftover
            // of t2 above its 3 bits. Only xx[0..4] are read.
            val x0 = xx[0]
            val x1 = xx[1]
            val x2 = xx[2]
            val x3 = xx[3]
            val x4 = xx[4]
            val t3 = x3 xor (x4 ushr 59)
            val t2 = x2 xor ((x4 ushr 3) xor (x4 ushr 1) xor x4 xor (x4 shl 5)) xor (t3 ushr 59)
            val top = t2 ushr 3
            z[0] = x0 xor ((t3 shl 61) xor (t3 shl 63)) xor top xor (top shl 2) xor (top shl 3) xor (top shl 8)
            z[1] = (top ushr 56) xor (x1 xor ((x4 shl 61) xor (x4 shl 63)) xor
                    ((t3 ushr 3) xor (t3 ushr 1) xor t3 xor (t3 shl 5)))
            z[2] = 7L and t2
        }

        @JvmStatic
        fun reduce128(xx: IntArray, z: IntArray) {
            // Uses 2^128 ≡ 2^97 + 1 modulo P_128. Each high word is added at its own position 128
            // bits down and again, doubled, three words above that (2·2^96). t6, t5 and t4 chain
            // this for words 5 to 7, whose doubled copies land above word 3 again. The carry out
            // of word 3 goes to reduceWord128.
            val x0 = xx[0].toLong() and 0xffffffffL
            val x1 = xx[1].toLong() and 0xffffffffL
            val x2 = xx[2].toLong() and 0xffffffffL
            val x3 = xx[3].toLong() and 0xffffffffL
            val x4 = xx[4]
            val x5 = xx[5]
            val x6 = xx[6]
            val x7 = xx[7].toLong() and 0xffffffffL
            val t6 = (x6.toLong() and 0xffffffffL) + (x7 shl 1)
            val t5 = (x5.toLong() and 0xffffffffL) + (t6 shl 1)
            val t4 = (x4.toLong() and 0xffffffffL) + (t5 shl 1)
            val c0 = x0 + t4
            z[0] = c0.toInt()
            val c1 = x1 + t5 + (c0 ushr 32)
            z[1] = c1.toInt()
            val c2 = x2 + t6 + (c1 ushr 32)
            z[2] = c2.toInt()
            val c3 = x3 + x7 + (t4 shl 1) + (c2 ushr 32)
            z[3] = c3.toInt()
            reduceWord128((c3 ushr 32).toInt(), z)
        }

        /**
         * Folds nine words into five words holding 283 bits; z[4] keeps 27 bits, since 4·64 + 27 =
         * 283. Each bit at 283 + k is xored back at k, k + 5, k + 7 and k + 12. Words xx[5..8]
         * begin 37 bits above 283, hence shl 37/42/44/49 four words down, with ushr 27/22/20/15
         * for the parts that spill one word up. t4 and top handle bits above 27 in word 4.
         */
        @JvmStatic
        fun reduce283(xx: LongArray, z: LongArray) {
            val x0 = xx[0]
            val x1 = xx[1]
            val x2 = xx[2]
            val x3 = xx[3]
            val x4 = xx[4]
            val x5 = xx[5]
            val x6 = xx[6]
            val x7 = xx[7]
            val x8 = xx[8]
            val t4 = x4 xor ((x8 ushr 27) xor (x8 ushr 22) xor (x8 ushr 20) xor (x8 ushr 15))
            val top = t4 ushr 27
            z[0] = x0 xor ((x5 shl 37) xor (x5 shl 42) xor (x5 shl 44) xor (x5 shl 49)) xor
                    top xor (top shl 5) xor (top shl 7) xor (top shl 12)
            z[1] = x1 xor ((x6 shl 37) xor (x6 shl 42) xor (x6 shl 44) xor (x6 shl 49)) xor
                    ((x5 ushr 27) xor (x5 ushr 22) xor (x5 ushr 20) xor (x5 ushr 15))
            z[2] = x2 xor ((x7 shl 37) xor (x7 shl 42) xor (x7 shl 44) xor (x7 shl 49)) xor
                    ((x6 ushr 27) xor (x6 ushr 22) xor (x6 ushr 20) xor (x6 ushr 15))
            z[3] = x3 xor ((x8 shl 37) xor (x8 shl 42) xor (x8 shl 44) xor (x8 shl 49)) xor
                    ((x7 ushr 27) xor (x7 ushr 22) xor (x7 ushr 20) xor (x7 ushr 15))
            z[4] = 0x7ffffffL and t4
        }

        // Folds an overflow word back into a 128-bit field element
        @JvmStatic
        fun reduceWord128(x: Int, z: IntArray) {
            // Each pass adds word·(2^97 + 1): w to word 0 with its carry through words 1 and 2,
            // and 2w to word 3. That addition can carry out of word 3 again, and the carry becomes
            // the next word, so the loop stops only when none is left. Example: word = 1 adds 1 to
            // z[0] and 2 to z[3]. Afterwards the addFieldElements test may subtract P_128 once.
            var word = x
            while (word != 0) {
                val w = word.toLong() and 0xffffffffL
                val c0 = (z[0].toLong() and 0xffffffffL) + w
                z[0] = c0.toInt()
                var carry = c0 shr 32
                if (carry != 0L) {
                    val c1 = carry + (z[1].toLong() and 0xffffffffL)
                    z[1] = c1.toInt()
                    val c2 = (c1 shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2] = c2.toInt()
                    carry = c2 shr 32
                }
                val c3 = (0xffffffffL and z[3].toLong()) + (w shl 1) + carry
                z[3] = c3.toInt()
                word = (c3 shr 32).toInt()
            }
            if ((z[3] ushr 1) >= 2147483646 && m_2.z1(z, P_128)) {
                incrementFieldElement(z)
            }
        }

        @JvmStatic
        fun squareField(x: IntArray, z: IntArray) {
            // m_2.S2 fills a 16-word square, and doubleFieldElement folds it modulo 2^255 − 19. z
            // may be x, since x is read only by S2.
            val product = IntArray(16)
            m_2.S2(x, product)
            doubleFieldElement(product, z)
        }

        @JvmStatic
        fun square283(x: LongArray, z: LongArray) {
            // Nine words: the size that expandSquare283 writes and reduce283 reads.
            val product = LongArray(9)
            expandSquare283(x, product)
            reduce283(product, z)
        }

        @JvmStatic
        fun square128(x: IntArray, z: IntArray) {
            val product = IntArray(8)
            m_2.O2(x, product)
            reduce128(product, z)
        }

        /**
         * Squares n times in a row, giving x^(2^n); n = 3 gives x^8. The count is tested only
         * after a squaring, so n of 0 or less still squares once. From the second pass on, m_2.S2
         * reads z, so x is read only at the start.
         */
        @JvmStatic
        fun squareFieldTimes(x: IntArray, z: IntArray, n: Int) {
            var count = n
            val product = IntArray(16)
            m_2.S2(x, product)
            while (true) {
                doubleFieldElement(product, z)
                if (--count <= 0) {
                    return
                }
                m_2.S2(z, product)
            }
        }

        /**
         * Same at-least-once loop as squareFieldTimes, but the arguments come in the order (x, n,
         * z) rather than (x, z, n).
         */
        @JvmStatic
        fun square131Times(x: LongArray, n: Int, z: LongArray) {
            var count = n
            val product = LongArray(5)
            expandSquare131(x, product)
            while (true) {
                reduce131(product, z)
                if (--count <= 0) {
                    return
                }
                expandSquare131(z, product)
            }
        }

        /**
         * Same loop for P_128, with the (x, z, n) argument order, using m_2.O2 and reduce128 and
         * an eight-word buffer.
         */
        @JvmStatic
        fun square128Times(x: IntArray, z: IntArray, n: Int) {
            var count = n
            val product = IntArray(8)
            m_2.O2(x, product)
            while (true) {
                reduce128(product, z)
                if (--count <= 0) {
                    return
                }
                m_2.O2(z, product)
            }
        }

        /**
         * 283-bit version with the (x, n, z) order. The nine-word buffer is refilled from z on
         * each pass after the first.
         */
        @JvmStatic
        fun square283Times(x: LongArray, n: Int, z: LongArray) {
            var count = n
            val product = LongArray(9)
            expandSquare283(x, product)
            while (true) {
                reduce283(product, z)
                if (--count <= 0) {
                    return
                }
                expandSquare283(z, product)
            }
        }

        @JvmStatic
        fun linearize(f: Float): Float {
            // sRGB decoding of a 0..1 channel that returns 0..1, without the ×100 of linearized.
            // The two pieces meet at the threshold: 0.04045/12.92 ≈ 0.00313, and ((0.04045 +
            // 0.055)/1.055)^2.4 ≈ 0.00313 as well.
            return if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun delinearize(f: Float): Float {
            // Inverse of linearize; 0.41666… is 1/2.4, and 0.0031308·12.92 ≈ 0.04045 joins the
            // pieces. Example: 0.5 → 0.5^0.41667 ≈ 0.74915, ×1.055 ≈ 0.79035, −0.055 ≈ 0.73535,
            // which is about 187.5 on a 0..255 scale. 1.0 → 1.055 − 0.055 = 1.0.
            return if (f <= 0.0031308f) f * 12.92f
            else (Math.pow(f.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun add283(x: LongArray, y: LongArray, z: LongArray) {
            // Addition over GF(2) is xor, so there are no carries and no reduction. z may be x or
            // y, because each word is read before it is written.
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            z[3] = x[3] xor y[3]
            val x4 = x[4]
            z[4] = y[4] xor x4
        }

        @JvmStatic
        fun addExt283(xx: LongArray, yy: LongArray, zz: LongArray) {
            // Nine-word counterpart for unreduced values such as the output of expandSquare283;
            // the result can be passed to reduce283.
            zz[0] = xx[0] xor yy[0]
            zz[1] = xx[1] xor yy[1]
            zz[2] = xx[2] xor yy[2]
            zz[3] = xx[3] xor yy[3]
            zz[4] = xx[4] xor yy[4]
            zz[5] = xx[5] xor yy[5]
            zz[6] = xx[6] xor yy[6]
            zz[7] = xx[7] xor yy[7]
            val x8 = xx[8]
            zz[8] = yy[8] xor x8
        }

        // Replaces an identical exclusive span on the same range before setting the new one
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans also returns spans that merely overlap the range. The checks keep for
            // removal only spans of the same class with exactly these bounds and flag 33
            // (SPAN_EXCLUSIVE_EXCLUSIVE); other spans stay. The new span is always set afterwards
            // with flag 33.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun closeChannel(channel: io.ktor.utils.io.c_2): Boolean {
            return channel.d(null)
        }

        @JvmStatic
        fun midGrayY(): Float {
            // Converts L* = 50 to Y on a 0..100 scale: (66/116)^3 ≈ 0.5690^3 ≈ 0.1842, ×100 ≈
            // 18.42. The Double literal makes the power run in Double before the Float conversion.
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        // Blends two ARGB colors in linear RGB space
        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors return at once, whatever the fraction, so no rounding is applied to
            // them.
            if (startColor == endColor) {
                return startColor
            }
            val startAlpha = ((startColor shr 24) and 0xff) / 255.0f
            val startRed = linearize(((startColor shr 16) and 0xff) / 255.0f)
            val startGreen = linearize(((startColor shr 8) and 0xff) / 255.0f)
            val startBlue = linearize((startColor and 0xff) / 255.0f)
            val endRed = linearize(((endColor shr 16) and 0xff) / 255.0f)
            val endGreen = linearize(((endColor shr 8) and 0xff) / 255.0f)
            val endBlue = linearize((endColor and 0xff) / 255.0f)
            // Alpha is interpolated on its plain 0..1 value. Red, green and blue are interpolated
            // after linearize and converted back with delinearize, so blending happens in linear
            // light.
            val alpha = FloatMath.interpolate(((endColor shr 24) and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = FloatMath.interpolate(endRed, startRed, fraction, startRed)
            val green = FloatMath.interpolate(endGreen, startGreen, fraction, startGreen)
            val blue = FloatMath.interpolate(endBlue, startBlue, fraction, startBlue)
            val redValue = delinearize(red) * 255.0f
            val greenValue = delinearize(green) * 255.0f
            val blueValue = delinearize(blue) * 255.0f
            // Nothing is clamped. Each rounded channel must already be within 0..255, or it spills
            // into the neighbouring byte when the channels are ORed into ARGB.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgb = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or rgb
        }

        @JvmStatic
        fun compareAndSetLoop(
            updater: AtomicReferenceFieldUpdater<Any, Any?>,
            target: Any,
            expected: Any?,
            update: Any?
        ): Boolean {
            // Uses identity (===) comparison throughout. Returns true as soon as a compareAndSet
            // succeeds. A failed one is retried for as long as the field still holds expected.
            // Returns false only after reading a different value; if the field changes back to
            // expected between the two reads, it tries again.
            while (true) {
                var swapped: Int
                if (updater.compareAndSet(target, expected, update)) {
                    swapped = 1
                } else {
                    if (updater.get(target) === expected) {
                        continue
                    }
                    swapped = 0
                }
                if (swapped != 0) {
                    return true
                }
                if (updater.get(target) !== expected) {
                    return false
                }
            }
        }

        @JvmStatic
        fun toIdentifier(record: WorkRecord): WorkKey {
            // Copies only id and generation; every other field of the record is left out of the
            // key.
            return WorkKey(record.id, record.generation)
        }

        @JvmStatic
        fun splitLimbs283(x: LongArray, z: LongArray) {
            // Cuts 283 bits into five 57-bit limbs. z[1] covers bits 57–113 (x0 ushr 57 with x1
            // shl 7), z[2] starts at 114 (x1 ushr 50), z[3] at 171 and z[4] at 228. z[4] is not
            // masked because its 55 bits (283 − 228) already fit.
            val x0 = x[0]
            val x1 = x[1]
            val x2 = x[2]
            val x3 = x[3]
            val x4 = x[4]
            z[0] = x0 and 0x1ffffffffffffffL
            z[1] = ((x0 ushr 57) xor (x1 shl 7)) and 0x1ffffffffffffffL
            z[2] = ((x1 ushr 50) xor (x2 shl 14)) and 0x1ffffffffffffffL
            z[3] = ((x2 ushr 43) xor (x3 shl 21)) and 0x1ffffffffffffffL
            z[4] = (x3 ushr 36) xor (x4 shl 28)
        }

        // Table-driven carry-less multiply of two 44-bit words
        @JvmStatic
        fun multiplyWord131(table: LongArray, x: Long, y: Long, out: LongArray, offset: Int) {
            // Carry-less product of two 44-bit values. table[k] becomes y times the 3-bit
            // polynomial k for k = 1..7, and x is consumed three bits at a time. Bits 0–14 give lo
            // directly, and the loop runs at shift 30 and then 15. g ushr −shift shifts by 64 −
            // shift, keeping what g pushes past bit 63. table[0] is read for a zero digit and must
            // already be 0.
            table[1] = y
            val y2 = y shl 1
            table[2] = y2
            val y3 = y2 xor y
            table[3] = y3
            val y4 = y2 shl 1
            table[4] = y4
            table[5] = y4 xor y
            val y6 = y3 shl 1
            table[6] = y6
            table[7] = y6 xor y
            val low = x.toInt()
            var lo = table[low and 7] xor (table[(low ushr 3) and 7] shl 3) xor (table[(low ushr 6) and 7] shl 6) xor
                    (table[(low ushr 9) and 7] shl 9) xor (table[(low ushr 12) and 7] shl 12)
            var hi = 0L
            var shift = 30
            do {
                val bits = (x ushr shift).toInt()
                val g = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3) xor (table[(bits ushr 6) and 7] shl 6) xor
                        (table[(bits ushr 9) and 7] shl 9) xor (table[(bits ushr 12) and 7] shl 12)
                lo = lo xor (g shl shift)
                hi = hi xor (g ushr -shift)
                shift -= 15
            } while (shift > 0)
            // Split at 44 bits: the low 44 bits in out[offset], the rest (up to bit 86) in
            // out[offset + 1].
            out[offset] = 0xfffffffffffL and lo
            out[offset + 1] = (lo ushr 44) xor (hi shl 20)
        }

        // Table-driven carry-less multiply of two 57-bit words
        @JvmStatic
        fun multiplyWord283(table: LongArray, x: Long, y: Long, out: LongArray, offset: Int) {
            // 57-bit version with the same table rules, including table[0] = 0. lo starts from the
            // lowest three bits of x. Each pass takes nine bits at shifts 48, 39, 30, 21, 12 and
            // 3, covering bits 3–56. out[offset] keeps the low 57 bits.
            table[1] = y
            val y2 = y shl 1
            table[2] = y2
            val y3 = y2 xor y
            table[3] = y3
            val y4 = y2 shl 1
            table[4] = y4
            table[5] = y4 xor y
            val y6 = y3 shl 1
            table[6] = y6
            table[7] = y6 xor y
            var lo = table[x.toInt() and 7]
            var hi = 0L
            var shift = 48
            do {
                val bits = (x ushr shift).toInt()
                val g = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3) xor (table[(bits ushr 6) and 7] shl 6)
                lo = lo xor (g shl shift)
                hi = hi xor (g ushr -shift)
                shift -= 9
            } while (shift > 0)
            out[offset] = 0x1ffffffffffffffL and lo
            // ((y shl 7) shr 63) is all ones when bit 56 of y is set and zero otherwise, so the
            // masked bits of x contribute only in that case. The result, xored with hi, is shifted
            // left 7 to sit at bit 64 and joined with lo's bits above 57.
            out[offset + 1] = ((((x and 0x100804020100800L and ((y shl 7) shr 63)) ushr 8) xor hi) shl 7) xor (lo ushr 57)
        }
    }

    @Throws(zzpi::class)
    override fun c(inputArray: ByteArray?): l7_2 {
        // Null and empty input throw before the try, so they keep their own messages and are not
        // replaced by the catches below.
        if (inputArray == null) {
            throw zzpi("Cannot parse a null byte[]")
        }

        if (inputArray.size == 0) {
            throw zzpi("Cannot parse a 0 length byte[]")
        }

        val container: t7_2
        try {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val jsonString = String(inputArray)
            // A missing "resource" key throws JSONException, reported as corrupted data. A value
            // that is present but not an object throws zzpi here, which the second catch replaces.
            val resource = JSONObject(jsonString)["resource"]

            if (resource !is JSONObject) {
                throw zzpi("Resource map not found")
            }

            val rules: MutableList<Any?> = ArrayList()
            val mGoogleMacros: MutableMap<String, v7_2> = HashMap()

            // optString does not throw when "version" is absent, unlike the getJSONArray calls.
            // That makes version the only optional entry; macros, tags, predicates and rules are
            // required arrays.
            val version: String = resource.optString("version")
            val macros: JSONArray = resource.getJSONArray("macros")
            // Instance names are collected before any parsing, because every c7_2.d call below
            // receives the full list. The macros array is therefore read twice: once for names and
            // once for the parsed macros.
            val macroInstanceNames = ArrayList<Any?>()
            for (i in 0 until macros.length()) {
                macroInstanceNames.add(macros.getJSONObject(i).getString("instance_name"))
            }

            val mTags = c7_2.d(resource.getJSONArray("tags"), macroInstanceNames)
            val predicates = c7_2.d(resource.getJSONArray("predicates"), macroInstanceNames)
            for (macro: v7_2 in c7_2.d(resource.getJSONArray("macros"), macroInstanceNames)) {
                // Keyed by the instance_name in the parsed macro's map. A repeated name keeps the
                // later macro.
                mGoogleMacros[macro.a["instance_name"].toString()] = macro
            }
            val jsonRules = resource.getJSONArray("rules")
            // Rules come last because each c7_2.b call takes the already parsed tags and
            // predicates; each rule entry must itself be a JSON array.
            for (i in 0 until jsonRules.length()) {
                rules.add(
                    c7_2.b(
                        jsonRules.getJSONArray(i),
                        mTags,
                        predicates
                    )
                )
            }

            container = t7_2(rules, mGoogleMacros, version)
            n4_2.G0("The container was successfully parsed from the resource")

        } catch (e: JSONException) {
            // JSONException from malformed text or any missing required key becomes the
            // corrupted-data message. Any zzpi raised inside the try, including "Resource map not
            // found", is rethrown with the invalid-data message instead.
            throw zzpi("The resource data is corrupted. The container cannot be extracted from the JSON data")
        } catch (e: zzpi) {
            throw zzpi("The resource data is invalid. The container cannot be extracted from the JSON data")
        }

        // Reached only after the container parsed. The same bytes also go to ke_2.g.c, and only
        // field d of that result is kept in the returned l7_2.
        val parsed: l7_2 = ke_2.g.c(inputArray)
        return l7_2(Status.e, 0, k7_2(null, null, container, 0L), parsed.d)
    }

    override fun onAnalyticsEvent(bundle: Bundle?) {
        // The bundle is never read. The only effect is one debug log line, and only when that tag
        // is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun zza(): Any? {
        val apps = b0_2.a
        // The value in fb_2.b is cast to eb_2 before zzb is called; any other type there throws
        // ClassCastException.
        return (fb_2.b.get() as eb_2).zzb()
    }

    constructor(playlist: com.google.android.exoplayer2.source.hls.playlist.d_2) : this() {
        com.google.android.exoplayer2.source.hls.playlist.b_2(
            playlist.a,
            playlist.b,
            playlist.e,
            playlist.f,
            playlist.g,
            playlist.h,
            playlist.i,
            playlist.j,
            playlist.k,
            playlist.c,
            playlist.l,
            playlist.m
        )
    }

    override fun a(): Any {
        // Returns a new, empty map on every call, so callers never share one; LinkedTreeMap
        // iterates in insertion order.
        return LinkedTreeMap<Any, Any>()
    }

    override fun apply(bytes: Any?): Any? {
        // Null passes through as null; any non-ByteArray value throws ClassCastException.
        return bytes as ByteArray?
    }

    /**
     * Does nothing for any activity.
     */
    override fun onActivity(activity: Activity) {

    }

    override fun passthroughResource(
        resource: com.bumptech.glide.load.engine.s_2,
        options: LoadOptions
    ): com.bumptech.glide.load.engine.s_2? {
        // Returns the same resource object and ignores options.
        return resource
    }

    override fun e(): Long {
        // Scales wall-clock milliseconds to microseconds, so precision stays at milliseconds:
        // 1,700 ms gives 1,700,000, and the last three digits are always 0.
        return System.currentTimeMillis() * 1000
    }

    override fun onModuleInstallFailure(e: Exception?) {
        // Logs the exception and returns; the failure is not rethrown.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    fun registerEncoders(builder: EncoderRegistry) {
        // Each call pairs a class with the object in the a field of its encoder type, one
        // registration per line, all on the same builder.
        builder.register(la_2::class.java, q5_2.a)
        builder.register(bd_2::class.java, l8_2.a)
        builder.register(na_2::class.java, r5.a)
        builder.register(qa_2::class.java, u5_2.a)
        builder.register(oa_2::class.java, s5_2.a)
        builder.register(pa::class.java, v5_2.a)
        builder.register(p9_2::class.java, r4_2.a)
        builder.register(o9_2::class.java, q4_2.a)
        builder.register(fa_2::class.java, j5_2.a)
        builder.register(vc_2::class.java, b8_2.a)
        builder.register(n9_2::class.java, p4_2.a)
        builder.register(m9_2::class.java, o4_2.a)
        builder.register(jb_2::class.java, q6_2.a)
        builder.register(wd_2::class.java, c5_2.a)
        builder.register(ba_2::class.java, f5_2.a)
        builder.register(z9_2::class.java, b5_2.a)
        builder.register(kb_2::class.java, r6_2.a)
        builder.register(sc_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.y7_2.a)
        builder.register(tc_2::class.java, z7_2.a)
        builder.register(qc_2::class.java, x7_2.a)
        builder.register(ua_2::class.java, b6_2.a)
        builder.register(vd_2::class.java, y3_2.a)
        builder.register(va_2::class.java, c6_2.a)
        builder.register(tb_2::class.java, a7_2.a)
        // The fully qualified name selects the mlkit_vision_text_common d7_2. The plain name d7_2
        // in this file refers to the explicitly imported measurement type, and explicit imports
        // win over the wildcard import.
        builder.register(wb_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.d7_2.a)
        builder.register(vb_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.c7_2.a)
        builder.register(ub_2::class.java, b7_2.a)
        builder.register(fc_2::class.java, m7_2.a)
        builder.register(gc_2::class.java, n7_2.a)
        builder.register(ic_2::class.java, p7_2.a)
        builder.register(hc_2::class.java, o7_2.a)
        builder.register(ta_2::class.java, a6_2.a)
        builder.register(jc_2::class.java, q7_2.a)
        builder.register(kc_2::class.java, r7_2.a)
        builder.register(lc_2::class.java, s7_2.a)
        builder.register(mc_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.t7_2.a)
        builder.register(pc_2::class.java, u7_2.a)
        builder.register(nc_2::class.java, w7_2.a)
        builder.register(ec_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.i7_2.a)
        builder.register(ja_2::class.java, o5_2.a)
        builder.register(cc_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.k7_2.a)
        builder.register(bc::class.java, j7_2.a)
        builder.register(dc_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.l7_2.a)
        builder.register(uc_2::class.java, a8_2.a)
        builder.register(id_2::class.java, r8_2.a)
        builder.register(b9_2::class.java, d4_2.a)
        builder.register(z8_2::class.java, b4_2.a)
        builder.register(y8_2::class.java, a4_2.a)
        builder.register(a9_2::class.java, c4_2.a)
        // Qualified for the same reason: plain d9_2 is the imported gtm interface this class
        // implements.
        builder.register(com.google.android.gms.internal.mlkit_vision_text_common.d9_2::class.java, f4_2.a)
        builder.register(c9_2::class.java, e4_2.a)
        builder.register(e9_2::class.java, g4_2.a)
        builder.register(f9_2::class.java, h4_2.a)
        builder.register(g9_2::class.java, i4_2.a)
        builder.register(h9_2::class.java, j4_2.a)
        builder.register(i9_2::class.java, k4_2.a)
        builder.register(i2_2::class.java, u3_2.a)
        builder.register(k2::class.java, w3_2.a)
        builder.register(j2_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.v3_2.a)
        builder.register(ha_2::class.java, m5_2.a)
        builder.register(q9_2::class.java, t4_2.a)
        builder.register(b1_2::class.java, m2_2.a)
        builder.register(a1_2::class.java, n2_2.a)
        builder.register(x9_2::class.java, z4_2.a)
        builder.register(d1_2::class.java, o2.a)
        // Plain c1_2 would resolve to the imported gtm type, so the qualified name is needed here.
        builder.register(com.google.android.gms.internal.mlkit_vision_text_common.c1_2::class.java, p2_2.a)
        builder.register(p1_2::class.java, b3_2.a)
        builder.register(o1_2::class.java, c3.a)
        builder.register(f1::class.java, r2_2.a)
        builder.register(e1_2::class.java, s2_2.a)
        builder.register(w1_2::class.java, h3_2.a)
        builder.register(v1_2::class.java, i3_2.a)
        builder.register(a2_2::class.java, l3_2.a)
        builder.register(z1_2::class.java, m3_2.a)
        builder.register(h2_2::class.java, s3_2.a)
        builder.register(g2_2::class.java, t3_2.a)
        builder.register(c2_2::class.java, n3_2.a)
        builder.register(b2_2::class.java, o3_2.a)
        builder.register(e2::class.java, p3_2.a)
        builder.register(d2_2::class.java, q3_2.a)
        builder.register(qd_2::class.java, e8_2.a)
        builder.register(jd_2::class.java, u4_2.a)
        builder.register(nd_2::class.java, z5_2.a)
        builder.register(md_2::class.java, y5_2.a)
        builder.register(kd_2::class.java, d5_2.a)
        builder.register(pd_2::class.java, d8_2.a)
        builder.register(od_2::class.java, c8_2.a)
        builder.register(rd_2::class.java, f8_2.a)
        builder.register(ld_2::class.java, k5_2.a)
        builder.register(ud_2::class.java, t8_2.a)
        builder.register(td::class.java, u8_2.a)
        builder.register(sd_2::class.java, s8_2.a)
        builder.register(wc_2::class.java, g8_2.a)
        builder.register(ga_2::class.java, l5_2.a)
        builder.register(ka_2::class.java, p5_2.a)
        builder.register(x8_2::class.java, z3_2.a)
        builder.register(ca_2::class.java, g5_2.a)
        builder.register(ia_2::class.java, n5_2.a)
        builder.register(y9::class.java, a5_2.a)
        builder.register(s9_2::class.java, w4_2.a)
        builder.register(t9_2::class.java, x4_2.a)
        builder.register(r9_2::class.java, v4_2.a)
        builder.register(u9_2::class.java, y4_2.a)
        builder.register(sa_2::class.java, x5_2.a)
        builder.register(ra_2::class.java, w5_2.a)
        builder.register(z0_2::class.java, l2_2.a)
        builder.register(ed_2::class.java, o8_2.a)
        builder.register(gd_2::class.java, q8_2.a)
        builder.register(fd_2::class.java, p8_2.a)
        builder.register(w8_2::class.java, x3_2.a)
        builder.register(l9_2::class.java, com.google.android.gms.internal.mlkit_vision_text_common.n4_2.a)
        builder.register(k9_2::class.java, m4_2.a)
        builder.register(j9_2::class.java, l4_2.a)
        builder.register(gb_2::class.java, n6_2.a)
        builder.register(ib_2::class.java, p6_2.a)
        builder.register(hb_2::class.java, o6_2.a)
        builder.register(n1_2::class.java, z2_2.a)
        builder.register(m1_2::class.java, a3_2.a)
        builder.register(lb_2::class.java, s6_2.a)
        builder.register(pb_2::class.java, w6_2.a)
        builder.register(mb_2::class.java, t6_2.a)
        builder.register(ob_2::class.java, v6_2.a)
        builder.register(r1_2::class.java, d3_2.a)
        builder.register(q1_2::class.java, e3_2.a)
        builder.register(ad_2::class.java, k8_2.a)
        builder.register(zc_2::class.java, j8_2.a)
        builder.register(cd_2::class.java, m8_2.a)
        builder.register(dd_2::class.java, n8_2.a)
        builder.register(xb_2::class.java, e7_2.a)
        builder.register(ac_2::class.java, h7_2.a)
        builder.register(yb_2::class.java, f7_2.a)
        builder.register(zb_2::class.java, g7_2.a)
        builder.register(ea_2::class.java, i5_2.a)
        builder.register(y1_2::class.java, j3_2.a)
        builder.register(x1_2::class.java, k3_2.a)
        builder.register(da_2::class.java, h5_2.a)
        builder.register(aa_2::class.java, e5_2.a)
        builder.register(qb_2::class.java, x6_2.a)
        builder.register(sb_2::class.java, z6_2.a)
        builder.register(rb_2::class.java, y6_2.a)
        builder.register(u1_2::class.java, f3_2.a)
        builder.register(t1_2::class.java, g3_2.a)
        builder.register(za_2::class.java, g6_2.a)
        builder.register(ab_2::class.java, h6_2.a)
        builder.register(bb_2::class.java, i6_2.a)
        builder.register(j1_2::class.java, v2_2.a)
        builder.register(i1_2::class.java, w2_2.a)
        builder.register(wa_2::class.java, d6_2.a)
        builder.register(xa_2::class.java, e6_2.a)
        builder.register(ya_2::class.java, f6_2.a)
        builder.register(h1::class.java, t2_2.a)
        builder.register(g1_2::class.java, u2.a)
        builder.register(cb_2::class.java, j6_2.a)
        builder.register(db_2::class.java, k6_2.a)
        // eb_2 and fb_2 are qualified because their plain names are the explicitly imported
        // measurement types used in zza.
        builder.register(com.google.android.gms.internal.mlkit_vision_text_common.eb_2::class.java, l6_2.a)
        builder.register(com.google.android.gms.internal.mlkit_vision_text_common.fb_2::class.java, m6_2.a)
        builder.register(l1_2::class.java, x2_2.a)
        builder.register(k1_2::class.java, y2_2.a)
        builder.register(yc_2::class.java, h8_2.a)
        builder.register(xc::class.java, i8_2.a)
    }
}
