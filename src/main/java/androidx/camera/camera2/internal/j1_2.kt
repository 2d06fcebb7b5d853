/*
 * Adapts one stored target object to several callback interfaces: each method casts target to the
 * type that method expects, and c and invoke also branch on kind. The class keeps no state of its
 * own, so all effects land on target or on the argument passed in. A target whose type does not
 * match the method called, or the branch kind selects, fails with a ClassCastException.
 */
package androidx.camera.camera2.internal

import androidx.camera.core.h1
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.rg_2
import com.google.mlkit.common.MlKitException
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen

class j1_2(val target: Any?, val kind: Int) :
    CallbackToFutureAdapter.b_2<Void?>, e6.a_2.a_3<Any?>, c8.k_2.a_2<Any?>,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2, tb.b_2, x9.c_2<Any?, Any?>,
    androidx.camera.core.b0_2.a_2 {

    override fun a(handler: tb.a_2) {
        val holder = target as qb.a_2
        // Holding the holder's lock makes the conditional add to holder.c and the forward to
        // holder.b one step for any other code that synchronizes on the same holder.
        synchronized(holder) {
            if (holder.b is tb.c_2) {
                holder.c.add(handler)
            }
            (holder.b).a(handler)
        }
    }

    override fun b(image: h1) {
        val screen = target as FaceDetectionScreen

        try {
            // If screen.g is null the frame is skipped. Only MlKitException is caught and printed,
            // so other exceptions reach the caller.
            screen.g?.c(image)
        } catch (e: MlKitException) {
            e.printStackTrace()
        }
    }

    override fun c(completer: CallbackToFutureAdapter.a_2<Void?>): Any {
        return when (kind) {
            0 -> {
                val session = target as CaptureSession
                // Under session.a, the completer slot n is checked to be empty and then filled.
                // The returned string only labels the future.
                synchronized(session.a) {
                    rg_2.k(
                        "Release completer expected to be null",
                        session.n == null
                    )
                    session.n = completer
                    return "Release[session=" + session + "]"
                }
            }
            1 -> {
                val pipeline = target as androidx.camera.core.x_2

                synchronized(pipeline.h) {
                    pipeline.k = completer
                    return "CaptureProcessorPipeline-close"
                }
            }
            else -> {
                (target as l0.f_2).a = completer
                return "CaptureCompleteFuture"
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            4 -> {
                val info = target as com.google.android.exoplayer2.y0_2
                (listener as com.google.android.exoplayer2.a1_2.b_2).C(info.i.d)
            }
            5 -> {
                val metadata = target as y6.a_2
                (listener as com.google.android.exoplayer2.a1_2.b_2).n(metadata)
            }
            else -> {
                listener as h6.b_2
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = target as c6.i_2

        // Each context returned by scheduler.b.I() is passed to scheduler.c.b with 1. An empty
        // result does nothing.
        for (context in scheduler.b.I()) {
            scheduler.c.b(context, 1)
        }
        return null
    }

    override fun then(task: x9.j_2<Any?>): Any? {
        val source = target as x9.k_2<Any?>

        // Neither branch runs when o() is false and j() is null, and then source is left
        // untouched.
        if (task.o()) {
            source.d(task.k())
        } else if (task.j() != null) {
            source.c(task.j())
        }
        return null
    }

}
