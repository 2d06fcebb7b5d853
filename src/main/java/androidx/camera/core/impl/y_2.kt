/*
 * Implements several callback interfaces on one object. Only attachCompleter and onActivityResult
 * read kind; the time converter, decoder check and execute cast target to one fixed type, and then
 * uses only the task it is given. attachCompleter stores a future completer on a surface or
 * processor. onActivityResult copies picked coordinates into a fragment or passes a bitmap on.
 * then reports the outcome of enqueuing a report.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.internal.mlkit_common.t_2
import com.google.firebase.crashlytics.internal.common.e0_2

import extractor.BinarySeeker
import extractor.StreamInfo

import images.ImageSource

import java.io.File

import processing.JpegProcessor

import scheduling.ScheduledWork

import sync.SyncGuard

import tasks.Task
import tasks.TaskCallback

import util.MathUtils

import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment

/**
 * Implements several callback interfaces at once; where one method serves more than one use,
 * [kind] selects the behaviour.
 */
class y_2(
    val target: Any?,
    val kind: Int
) :
    CallbackToFutureAdapter.Resolver<Void>,
    SyncGuard.Section<Any?>,
    BinarySeeker.TimestampConverter,
    MediaCodecUtil.f_2<Any?>,
    TaskCallback<Any?, Any?>,
    ImageSource.Listener<Any?>,
    ActivityResultCallback<Any?> {
    /**
     * Maps microseconds to a sample index as timeUs × sampleRate / 1,000,000, clamped between 0
     * and totalSamples - 1. At 44100 Hz, 500000 µs gives 22050; a negative time clamps to 0.
     */
    override fun convertFromSourceToTargetTimeUs(timeUs: Long): Long {
        val holder = target as StreamInfo
        return MathUtils.clamp(
            timeUs * holder.sampleRate / 1000000L,  /* min= */
            0,  /* max= */
            holder.totalSamples - 1
        )
    }

    /**
     * Returns 1 when c accepts the format and 0 when it does not. It returns -1 when the query
     * throws DecoderQueryException, so the exception never escapes.
     */
    override fun b(decoder: Any?): Int {
        val format1 = target as com.google.android.exoplayer2.l0_2
        val decoderInfo = decoder as com.google.android.exoplayer2.mediacodec.d_2
        return try {
            if (decoderInfo.c(format1)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }

    /**
     * Each branch writes the completer under the target's own lock. The returned string is the
     * label CallbackToFutureAdapter uses to describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return when (kind) {
            0 -> {
                val surface = target as DeferrableSurface
                synchronized(surface.a) {
                    surface.d = completer
                }
                "DeferrableSurface-termination($surface)"
            }
            else -> {
                val processor = target as JpegProcessor
                synchronized(processor.lock) {
                    processor.closeCompleter = completer
                    "YuvToJpegProcessor-close"
                }
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        // Kinds 7 and 8 handle address results; every other kind treats target as
        // RateProductFragment and value as a possibly null Bitmap.
        when (kind) {
            7 -> {
                val fragment = target as CreateStandardPurchaseFragment
                val result = value as ActivityResult
                // Only RESULT_OK with a non-null ADDRESS_INTENT extra changes the fragment; a
                // cancelled result or missing extra leaves latitude and longitude as they were.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val address = data?.getParcelableExtra<com.sucho.placepicker.a_2>("ADDRESS_INTENT")
                    if (address != null) {
                        fragment.latitude = address.a
                        fragment.longitude = address.b
                    }
                }
            }
            8 -> {
                val fragment = target as AddMyAddressFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val address = data?.getParcelableExtra<com.sucho.placepicker.a_2>("ADDRESS_INTENT")

                    if (address != null) {
                        fragment.latitude = address.a
                        fragment.longitude = address.b
                        // Binding must be non-null here or !! throws. The text is in_map formatted
                        // with latitude and longitude joined by a tab.
                        fragment.binding!!.locationText.text = String.format(
                            fragment.getString(R.string.in_map),
                            "${fragment.latitude}\t${fragment.longitude}"
                        )
                    }

                }

            }
            else -> RateProductFragment.onImageSelected(target as RateProductFragment?, value as Bitmap?)
        }
    }

    /**
     * Returns true when the task succeeded, even if the report file could not be deleted. A failed
     * task is logged as a warning and returns false. A successful task with a null result throws
     * at report!!.
     */
    override fun then(task: Task<Any?>): Any? {
        val boolean: Boolean
        if (task.isSuccessful) {
            val report: e0_2? = task.result as e0_2?
            t_2.h.k("Crashlytics report successfully enqueued to DataTransport: " + report!!.c())
            val reportFile: File = report.b()
            if (reportFile.delete()) {
                t_2.h.k("Deleted report file: " + reportFile.path)
            } else {
                t_2.h.S("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            boolean = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            boolean = false
        }
        return boolean
    }

    override fun execute(): Any? {
        // Returns perform's result on target unchanged.
        return (target as ScheduledWork).perform()
    }


}
