/*
 * Runs one of many unrelated actions chosen by kind, casting target and argument to the types that
 * action expects. Most kinds forward argument to a method on target or on an object that target
 * holds. A few do more, such as releasing surfaces, tagging views, notifying database observers,
 * or running a task with a set thread priority. Kinds without their own branch fall to the last
 * one, which completes a task source with a FirebaseMessaging result.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.os.StrictMode
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.`n$a`
import com.google.firebase.concurrent.`h_2$a`
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Arrays
import java.util.Objects

class TaskRunnable2(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val surface = target as Surface
                val surfaceTexture = argument as SurfaceTexture
                surface.release()
                surfaceTexture.release()
            }
            1 -> {
                val stateCallback = (target as androidx.camera.camera2.internal.compat.f_2.c_2).a
                val session = argument as CameraCaptureSession
                stateCallback.onReady(session)
            }
            2 -> (target as k0.b_2).b(argument as CallbackToFutureAdapter.a_2<Any>)
            3 -> {
                val cameraX = target as androidx.camera.core.k0_2
                val callback = argument as androidx.camera.core.k0_2.i_2
                callback.b(ImageCaptureException(4, "Not bound to a valid Camera [$cameraX]", null))
            }
            5 -> {
                val analyzer = target as l0.i_2
                val image = argument as androidx.camera.core.q0_2
                val callback = analyzer.b()
                // Both the analyzer's callback and the image must be non-null; if either is null,
                // NullPointerException is thrown before a is called.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(image)
                callback.a(image)
            }
            6 -> {
                val pending = target as DeferrableSurface
                val stackTrace = argument as String
                try {
                    // get() blocks until the termination future e completes; only then is the
                    // global count l decremented and reported to f together with k.
                    pending.e.get()
                    pending.f(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated")
                } catch (e: Exception) {
                    androidx.camera.core.t0_2.b("DeferrableSurface", "Unexpected surface termination for $pending\nStack Trace:\n$stackTrace")
                    // On failure the captured stack trace is logged, and then an
                    // IllegalArgumentException wrapping the cause is thrown while holding
                    // pending.a, so c and b in its message are read under that lock.
                    synchronized(pending.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                pending,
                                pending.c,
                                pending.b
                            ),
                            e
                        )
                    }
                }
            }
            8 -> {
                val motionWidget = target as androidx.constraintlayout.motion.widget.w_2
                val array = argument as Array<View>
                // A tag id of -1 is skipped; otherwise each view gets the current nanoTime under
                // p, and its tag under q is cleared.
                if (motionWidget.p != -1) {
                    for (view in array) {
                        view.setTag(motionWidget.p, System.nanoTime())
                    }
                }
                if (motionWidget.q != -1) {
                    for (view in array) {
                        view.setTag(motionWidget.q, null)
                    }
                }
            }
            9 -> {
                val database = target as androidx.room.n
                val names = argument as Array<String>
                val invalidationTracker = database.b
                // One copy of names is made up front, and that same copy is passed to every
                // observer, so later changes to the caller's array are not seen.
                val array = Arrays.copyOf(names, names.size)
                // The observer map is iterated under its own lock, and entries keyed by an n$a are
                // skipped.
                synchronized(invalidationTracker.j) {
                    for (entry in invalidationTracker.j) {
                        if (entry.key !is `n$a`) {
                            entry.value.b(array)
                        }
                    }
                }
            }
            10 -> {
                val listener = target as com.google.android.exoplayer2.audio.b_2.a_2
                val s = argument as String
                listener.b.h(s)
            }
            11 -> {
                val entry = target as com.google.android.exoplayer2.drm.c_2.a_2
                val listener = argument as com.google.android.exoplayer2.drm.c_2
                listener.c0(entry.a, entry.b)
            }
            12 -> {
                val adapter = target as c8.r_2
                val handler = argument as c8.r_2.a_2
                // The id d is read under adapter.c, and the handler is called only after the lock
                // is released.
                val currentId = synchronized(adapter.c) {
                    adapter.d
                }
                handler.a(currentId)
            }
            13 -> {
                val commands = target as d8.m_2.a_2
                val command = argument as String
                commands.b.d(command)
            }
            14 -> {
                val priority = target as com.google.firebase.concurrent.a_2
                val runnable = argument as Runnable
                // The thread priority c and, when d is set, the StrictMode policy d are applied to
                // the current thread before the task runs.
                android.os.Process.setThreadPriority(priority.c)
                val previousPolicy = priority.d
                previousPolicy?.let {
                    StrictMode.setThreadPolicy(it)
                }
                runnable.run()
            }
            15 -> {
                val delegate = target as Runnable
                val callback = argument as com.google.firebase.concurrent.h_2.b_2
                // Works like ActionRunnable's fallback branch, except that the exception is
                // rethrown after the callback's outer p has seen it.
                try {
                    delegate.run()
                } catch (e: Exception) {
                    (callback as `h_2$a`).`this$0`.p(e)
                    throw e
                }
            }
            16 -> {
                val manager = target as qc.m_2
                val intent = argument as Intent
                qc.m_2.a(intent)
            }
            else -> {
                val firebaseMessaging = target as FirebaseMessaging
                val completionSource = argument as x9.k_2
                try {
                    // The result of a() completes the source; if a() throws an Exception, the
                    // source is completed with that exception instead.
                    completionSource.b(firebaseMessaging.a())
                } catch (e: Exception) {
                    completionSource.a(e)
                }
            }
        }
    }
}
