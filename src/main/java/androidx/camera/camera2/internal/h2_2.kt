/*
 * Performs one two-argument action chosen by a, casting b and c to the types that branch needs, so
 * a type mismatch throws ClassCastException. Selectors 0 to 9 pick a branch, and any other value
 * hands c to a MediaRequest listener as an exception. Several branches pass c to a method on b, or
 * b to a listener held in c, and selector 2 builds and delivers a processed capture under b's
 * lock.
 */
package androidx.camera.camera2.internal

import android.net.Uri
import android.os.Looper
import android.util.Log
import android.util.Size
import androidx.fragment.app.SpecialEffectsController
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import decoder.DecoderCounters
import java.util.Collections
import java.util.Objects
import notifier.ResultNotifier
import video.MediaCore

/** Runs one of several small tasks on [b] with the argument [c]; [a] selects which one. */
class h2_2(val a : Int, val b : Any?, val c : Any?) : Runnable {

    override fun run() {

        when (a) {
            0 -> {
                b as i2_2
                val cameraCaptureSession = c as e2?
                Objects.requireNonNull(b.f)
                b.f.q(cameraCaptureSession)
                return
            }


            1 -> {

                b as androidx.camera.core.c_2
                c as androidx.camera.core.impl.l0_2.a_2
                c.a(b)
                return
            }


            2 -> {

                b as androidx.camera.core.x_2
                c as androidx.camera.core.q0_2

                // The closed flag is read under b.h, the same lock that later clears b.j.
                val closed = synchronized (b.h) {
                    b.i
                }
                if (!closed) {
                    val captureOutput = Size(c.width, c.height)

                    // Takes the first key from b.g.a().b() and its stage value, and an empty key
                    // set throws NoSuchElementException here.
                    val stageId = b.g.a().b().iterator().next() as String
                    val bundle = b.g.a()
                    val stage: Int = bundle.a(stageId) as Int
                    val outputFrame = androidx.camera.core.h1(c, captureOutput, b.g)

                    // b.g is cleared only after h1 has been built from it.
                    b.g = null
                    val outputList = Collections.singletonList(stage)
                    val packet = androidx.camera.core.i1_2(stageId, outputList)
                    packet.c(outputFrame)
                    // A failure while delivering the packet to b.b is logged and not rethrown, so
                    // the cleanup below still runs.
                    try {
                        b.b.d(packet)
                    } catch (e: Exception) {
                        androidx.camera.core.t0_2.b("CaptureProcessorPipeline", "Post processing image failed! " + e.message)
                    }
                }

                // Runs whether or not the pipeline was closed: b.j is reset under b.h, and b.e()
                // is then called outside the lock.
                synchronized(b.h) {
                    b.j = false
                }
                b.e()
                return
            }


            3 -> {

                b as androidx.camera.core.u0_2
                val listener: androidx.camera.core.impl.l0_2.a_2 = c as androidx.camera.core.impl.l0_2.a_2
                listener.a(b)
                return
            }

            4 -> {
                b as androidx.fragment.app.h_2.c_2
                c as SpecialEffectsController.Operation

                b.a()
                // The verbose line is logged only when K(2) returns true, while b.a() runs in
                // either case.
                if (androidx.fragment.app.b0_2.K(2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation $c has completed"
                    )
                }

            }

            5 -> {

                b as SpecialEffectsController
                c as SpecialEffectsController.a_2
                b.b.remove(c)
                b.c.remove(c)
                return
            }


            6 -> {
                b as com.google.android.exoplayer2.audio.b_2.a_2
                c as DecoderCounters?
                b.b.u(c)
                return
            }


            7 -> {
                b as DefaultDrmSessionManager.d_2
                c as com.google.android.exoplayer2.l0_2?
                if (b.`this$0`.p != 0 && !b.c) {
                    val looper: Looper = b.`this$0`.t!!
                    b.b = b.`this$0`.g(looper, b.a, c, false)
                    b.`this$0`.n.add(b)
                    return
                }
            }

            8 -> {

                ResultNotifier.notifyResult(b)
                val k = AdsMediaSource.k
                throw NullPointerException()
            }


            9 -> {
                b as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                c as Uri?
                b.i = false
                b.b(c);
                return
            }

            else -> {
                b as MediaCore.MediaRequest
                // c may be null and is passed on unchanged.
                b.listener.onException(c as Exception?)
                return
            }

        }
    }

}
