/*
 * Runs one of several unrelated actions, chosen by op, with target and runnable cast to the types
 * that branch expects. The branches include running a command only while a GuardedExecutor is not
 * cancelled, passing configure failures and decoder stats to listeners, and completing a scheduled
 * future from a Callable. Another branch forces a crash-report upload before releasing a latch. An
 * op that doesn't match the objects passed fails with ClassCastException at the cast.
 */
package app.camera

import android.database.SQLException
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.compat.f_2
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.j_2
import androidx.camera.core.k0_2
import androidx.room.o_2
import capture.CaptureRequest
import capture.StateTracker
import com.google.android.datatransport.Priority
import com.google.android.exoplayer2.drm.c_2
import com.google.firebase.concurrent.DelegatingScheduledFuture
import crash.CrashReportQueue
import decoder.DecoderStats
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import logging.Logging
import media.MediaCore
import results.ResultNotifier
import runtime.TransportImpl
import runtime.TransportRuntime

/**
 * op selects the branch; target and runnable are untyped so that one class can carry each branch's
 * pair of arguments.
 */
class DispatchTask(
    val op: Int,
    val target: Any?,
    val runnable: Any?
) : Runnable {

    override fun run() {
        when (op) {
            0 -> {
                val executor = target as GuardedExecutor
                val command = runnable as Runnable
                // Cancellation is checked again at run time, so a command queued before cancel is
                // dropped rather than run.
                if (!executor.cancelled.get()) {
                    command.run()
                }
            }

            1 -> (target as j_2).c(runnable as CameraCaptureFailure)

            2 -> {
                val camera = target as Camera2CameraImpl
                val requests = runnable as List<Nothing>
                val cameraControl = camera.h
                try {
                    camera.F(requests)
                } finally {
                    cameraControl.g()
                }
            }

            3 -> (target as f_2.c_2).a.onConfigureFailed(runnable as CameraCaptureSession)

            4 -> {
                target as StateTracker
                // This task always ends in a NullPointerException
                throw NullPointerException()
            }

            5 -> {
                val request = target as CaptureRequest
                val results = runnable as k0_2.k_2
                val callback = request.getCallback()
                // Both checks come before callback.a(), so a null callback or null results throws
                // NullPointerException without invoking the callback.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(results)
                callback.a()
            }

            6 -> {
                ResultNotifier.notifyResult(target)
                throw NullPointerException()
            }

            7 -> {
                target as o_2
                runnable as String
                val args = emptyList<Any>()
                throw NullPointerException()
            }

            8 -> {
                val dispatcher = target as c_2.a_2
                (runnable as c_2).S(dispatcher.a, dispatcher.b)
            }

            9 -> {
                val request = target as MediaCore.MediaRequest
                val stats = runnable as DecoderStats
                request.listener.onEnabled(stats)
            }

            10 -> {
                val callable = target as Callable<*>
                val completer = runnable as DelegatingScheduledFuture.Completer<Any?>
                // Any Exception from call() goes to the completer instead of escaping run, so the
                // future is completed either way; Errors are not caught.
                try {
                    val result = callable.call()

                    completer.set(result)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }

            else -> {
                val queue = target as CrashReportQueue
                val latch = runnable as CountDownLatch
                try {
                    val transport = queue.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl exposes a transportContext; any other transport is only
                    // logged as a warning, and nothing is sent.
                    if (transport is TransportImpl<*>) {
                        val context = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else {
                        val tag = Logging.getTag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // Ignored
                }
                // This runs after the upload or a caught SQLException, so a waiting thread is
                // released even when storage fails; any other exception skips it.
                latch.countDown()
            }
        }
    }
}
