/*
 * Runs one of several unrelated actions chosen by kind, casting target and argument to the types
 * that action expects, so each kind must be paired with matching objects or a cast throws. Kinds 0
 * to 7 each touch state owned by target; any other kind runs target as a task, with exceptions
 * handed to the callback in argument.
 */
package androidx.camera.camera2.internal

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.`a1_2$b`
import com.google.firebase.concurrent.`h_2$a`
import java.util.HashSet
import java.util.Objects

class ActionRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val set = target as o_2.b_2
                val result = argument as TotalCaptureResult
                // Callbacks whose a(result) returns true are finished; they are gathered here and
                // removed after the loop, because removing from a HashSet while iterating it
                // throws ConcurrentModificationException.
                val toRemove = HashSet<o_2.c_2>()
                val callbacks = set.a as HashSet<o_2.c_2>
                for (cb in callbacks) {
                    if (cb.a(result)) {
                        toRemove.add(cb)
                    }
                }
                if (toRemove.isNotEmpty()) {
                    callbacks.removeAll(toRemove)
                }
            }
            1 -> {
                val session = target as i2_2
                val state = argument as e2
                val instance = session.b
                // Both collections are edited under instance.b so holders of that lock never see
                // the session in only one of them; state reaches the session only after it has
                // been unregistered.
                synchronized(instance.b) {
                    instance.c.remove(session)
                    instance.d.remove(session)
                }
                session.q(state)
                Objects.requireNonNull(session.f)
                session.f.m(state)
            }
            2 -> {
                val registry = (target as androidx.camera.camera2.internal.compat.c0_2.a_2).b
                val cameraId = argument as String
                registry.onCameraUnavailable(cameraId)
            }
            3 -> {
                val listener = (target as `a1_2$b`).`this$0`
                (argument as androidx.camera.core.impl.l0_2.a_2).a(listener)
            }
            4 -> {
                val implementation = target as androidx.camera.view.d_2
                val req = argument as SurfaceRequest
                val surfaceImpl = implementation.f
                surfaceImpl.a()
                surfaceImpl.b = req
                val size = req.b
                surfaceImpl.a = size
                surfaceImpl.d = false
                // If b() returns false, the holder is resized to the request's width and height so
                // that a new surface gets created at that size.
                if (!surfaceImpl.b()) {
                    androidx.camera.core.t0_2.a("SurfaceViewImpl", "Wait for new Surface creation.")
                    surfaceImpl.`this$0`.e.holder.setFixedSize(size.width, size.height)
                }
            }
            5 -> {
                val listeners = target as List<i3.a_2>
                val arg = argument as k3.h_2
                for (listener in listeners) {
                    listener.a(arg.e)
                }
            }
            6 -> {
                val surfaceImpl = target as e8.j_2
                val newTexture = argument as SurfaceTexture
                val oldTexture = surfaceImpl.g
                val oldSurface = surfaceImpl.h
                val newSurface = Surface(newTexture)
                // The new texture and surface are installed and announced to listeners before the
                // old pair is released, so listeners move off the old surface first; on the first
                // call both old values are null and nothing is released.
                surfaceImpl.g = newTexture
                surfaceImpl.h = newSurface
                for (listener in surfaceImpl.a) {
                    listener.x(newSurface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            7 -> {
                val deferred = target as pb.r_2
                val loader = argument as kc.b_2
                // b holds the sentinel pb.r_2.d until a loader is provided, so any second call
                // finds a different value and throws.
                if (deferred.b !== pb.r_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the provider under the lock, then notify the handler that was waiting for it.
                synchronized(deferred) {
                    val pending = deferred.a
                    deferred.a = null
                    deferred.b = loader
                    pending
                }.b(loader)
            }
            else -> {
                val runnable = target as Runnable
                val callback = argument as com.google.firebase.concurrent.h_2.b_2
                // An Exception from the task is passed to the callback's outer p and then
                // swallowed, unlike TaskRunnable2 kind 15, which rethrows it.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (callback as `h_2$a`).`this$0`.p(e)
                }
            }
        }
    }
}
