/*
 * One object implements several callback interfaces, and the method that runs depends on which
 * interface the caller holds. invoke, d and c also branch on a, while b, apply and execute ignore
 * a and treat the relevant object as one fixed type. b is cast at each use, so a target of the
 * wrong type throws ClassCastException.
 */
package androidx.camera.camera2.internal

import analytics.Analytics
import analytics.AnalyticsProvider
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.Callbacks
import capture.FaceCaptureResult
import guard.SyncGuard
import listeners.PlaybackEventListener
import playback.Listeners
import rollouts.RolloutsRegistrar
import store.EventStore
import tasks.SessionTask
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment

/** Shared callback implementation; [a] selects the behaviour and [b] is its target. */
class h_2(
    val b : Any?,
    val a : Int
) : CallbackToFutureAdapter.b_2, y0_2.a_2, z.a_2, SyncGuard.CriticalSection,
    com.google.android.exoplayer2.j0_2.e_2, Listeners.MediaListener,
    Analytics.AnalyticsListener,
    androidx.activity.result.b_2<Any?>,
    Callbacks.Listener
{


    override fun b(provider: AnalyticsProvider?) {
        (provider!!.get() as RolloutsRegistrar).register()
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }


    override fun apply(input: Any?): Any {
        val context = b as Context
        val factory: CameraX? = input as CameraX?
        val cameraXFuture: FaceCaptureResult = FaceCaptureResult.instance
        // Every call returns the same shared FaceCaptureResult instance, with its cameraX replaced
        // by the latest input before e_2.a(context) runs.
        cameraXFuture.cameraX = factory
        androidx.camera.core.impl.utils.e_2.a(context)
        return cameraXFuture
    }


    override fun invoke(p1: Any?) {

        when(a)
        {
            // Selector 8 hands b.f to the listener's b0.
            8 -> {
                b as com.google.android.exoplayer2.y0_2
                var listener = p1 as com.google.android.exoplayer2.a1_2.b_2
                listener.b0(b.f)
            }

            else -> {
                (p1 as PlaybackEventListener?)!!.javaClass
            }

        }

    }

    override fun d(p1: Any?) {

        when(a)
        {

            11 -> {
                b as Function1<androidx.activity.result.a_2, Unit>
                p1 as androidx.activity.result.a_2
                b.invoke(p1)
            }

            else -> {
                EditProfileFragment.onImagePicked(b as EditProfileFragment, p1 as Uri?)
            }
        }
    }


    override fun c(completer: CallbackToFutureAdapter.a_2): Any {

        // Selector 0 queues SessionTask(1, b, completer) on b.c and returns without waiting. Any
        // other selector stores the completer in b.k under the lock b.a. In both cases the
        // returned string names the operation.
        when(a)
        {
            0 -> {
                b as o_2
                val task = SessionTask(1, b, completer)
                b.c.execute(task)
                return "updateSessionConfigAsync"
            }


            else -> {
                b as androidx.camera.core.a1_2
                synchronized(b.a) { b.k = completer }
                return "ProcessingImageReader-close"
            }
        }

    }


    override fun execute(): Any {
        return (b as EventStore).cleanUp()
    }

}
