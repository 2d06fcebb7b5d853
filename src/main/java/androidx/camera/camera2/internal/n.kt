/*
 * Wraps one deferred call in a Runnable. taskType picks the branch, target is the object acted on,
 * and payload is the argument given to it; each branch casts both to the types it needs. Nothing
 * is kept between runs. Any taskType without its own branch runs target as a Runnable and reports
 * the outcome to the completion object carried in payload.
 */
package androidx.camera.camera2.internal

import android.graphics.Typeface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.utils.futures.AbstractFuture
import camerawork.ExecutorHolder
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.firebase.concurrent.`h_2$a`
import fontresources.FontResources
import media.MediaEvents
import media.MediaPayload
import playerutil.PlayerLog
import statetracking.StateTracker
import workforeground.FutureHolder

class n(
    val taskType: Int, val target: Any, val payload: Any?
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> (target as androidx.camera.core.impl.j_2).b(
                payload as androidx.camera.core.impl.l_2
            )

            1 -> (target as ExecutorHolder).attachCompleter(
                payload as CallbackToFutureAdapter.a_2
            )

            2 -> (target as androidx.camera.core.a1_2).run {
                // The completer may be null. It is told of completion only after the lock on a is
                // released.
                val completer = payload as CallbackToFutureAdapter.a_2?
                synchronized(a) {
                    // Cancels s only if it has not already finished, then calls q.e() while still
                    // holding the lock.
                    if (!s.isDone) {
                        s.cancel(true)
                    }
                    q.e()
                }
                completer?.a(null)
            }

            3 -> (target as StateTracker).run{
                throw NullPointerException()
            }

            4 -> (target as FontResources.TypefaceCallbackHolder).onTypefaceRetrieved(
                payload as Typeface
            )

            5 -> (target as androidx.lifecycle.k_2).run {
                val runnable: Runnable = payload as Runnable
                // If d refuses the runnable, the branch throws IllegalStateException and a() is
                // never reached.
                if (!d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                a()
            }

            6 -> (target as FutureHolder).run {
                // Picks between two outcomes for the payload future. When future.a holds an
                // AbstractFuture.b_2, the payload is cancelled; otherwise it is completed through
                // k with source.a().
                if (future.a !is AbstractFuture.b_2) {
                    (payload as androidx.work.impl.utils.futures.a_2).k(source.a());
                } else {
                    (payload as androidx.work.impl.utils.futures.a_2).cancel(true);
                }
            }

            7 -> (target as com.google.android.exoplayer2.j0_2).run {
                val message = payload as com.google.android.exoplayer2.b1_2
                try {
                    synchronized(message) {}
                    // b(true) sits in finally, so the message is marked even when q throws. An
                    // ExoPlaybackException is logged and rethrown wrapped in RuntimeException;
                    // other exceptions pass through without logging.
                    try {
                        message.a.q(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    PlayerLog.log("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            8 -> (target as com.google.android.exoplayer2.drm.c_2.a_2).run {
                (payload as com.google.android.exoplayer2.drm.c_2).k0(a, b)
            }

            9 -> (target as MediaEvents.MediaRequest).run {
                val mediaPayload: MediaPayload = payload as MediaPayload
                listener.c(mediaPayload)
            }

            else -> (target as Runnable).run {
                // After a normal run, o(null) is called on the completion's outer object; an
                // Exception goes to p(e) instead. An Error is not caught, so it skips both calls
                // and propagates.
                val completion = payload as com.google.firebase.concurrent.h_2.b_2
                try {
                    run()
                    (completion as `h_2$a`).`this$0`.o(null)
                } catch (e: java.lang.Exception) {
                    (completion as `h_2$a`).`this$0`.p(e)
                }
            }
        }
    }
}
