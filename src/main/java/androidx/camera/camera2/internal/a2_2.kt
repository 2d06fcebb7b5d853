/*
 * Each run() call casts b to the type its branch needs and does one thing with it. The branches
 * cover a capture session's surfaces, a camera waiting to open, an activity restart, a fragment, a
 * background profile-installer job, a Room service registration, an installations object and the
 * main screen's bottom navigation. Selector values 0 to 6 pick their own branch, and every other
 * value falls to the MainActivity branch. If b has the wrong type for its selector, the cast
 * throws ClassCastException. The instance holds no mutable state, so the same object can be posted
 * and run again.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import relaunch.ActivityRelauncher
import relaunch.PermissionRequester
import relaunch.SetTokenTask
import relaunch.UnregisterTask
import uz.asaxiy.market.ui.MainActivity

/** Runs one of several small tasks against [b]; [a] selects which one. */
public class a2_2(val b : Any?, val a : Int) : Runnable{


    override fun run() {
        when(a){

            0 -> {
            b as ProcessingCaptureSession
            // Calls b() on each element of b.e in iteration order, so an empty collection does
            // nothing.
            for (surface in b.e) {
                surface.b()
            }
        }

            1 -> {

                (b as Camera2CameraImpl.c_2).`this$0`.apply {
                    // Acts only while the owning camera is still PENDING_OPEN, and in any other
                    // state the task does nothing.
                    if (e == Camera2CameraImpl.InternalState.PENDING_OPEN) {
                        H(false)
                    }
                }
            }

            2 -> {
                b as Activity

                val requestCode = PermissionRequester.requestCode
                // A finishing activity is neither recreated nor relaunched.
                if (b.isFinishing) {
                    return
                }
                var handled = false
                // From API 28 recreate() is used directly. Below 28 a relaunch through reflected
                // handles is tried first, and handled stays false on any early exit so the plain
                // recreate() at the end still runs.
                if (SDK_INT >= 28) {
                    b.recreate()
                    handled = true
                } else run relaunch@{
                    // Relaunches through the activity thread; any failure falls back to recreate()
                    if ((SDK_INT == 26 || SDK_INT == 27) && ActivityRelauncher.relaunchMethod == null) {
                        return@relaunch
                    } else if (ActivityRelauncher.stopMethod == null && ActivityRelauncher.legacyStopMethod == null) {
                        return@relaunch
                    }
                    var resumed: Any? = null
                    var paused: Any? = null
                    var activityLifecycleCallbacks: Application? = null
                    var callbacks: ActivityRelauncher.LifecycleCallbacks
                    try {
                        // resumed holds the value read through tokenField and paused the value
                        // read through mainThreadField, and a null from either aborts to the
                        // recreate() fallback.
                        resumed = ActivityRelauncher.tokenField[b] ?: return@relaunch
                        paused = ActivityRelauncher.mainThreadField[b] ?: return@relaunch
                        activityLifecycleCallbacks = b.application
                        callbacks = ActivityRelauncher.LifecycleCallbacks(b)
                        // Registration happens before SetTokenTask is posted, and any throwable up
                        // to this point aborts to the fallback.
                        activityLifecycleCallbacks.registerActivityLifecycleCallbacks(callbacks)
                    } catch (throwable: Throwable) {
                        return@relaunch
                    }
                    try {
                        ActivityRelauncher.mainHandler!!.post(SetTokenTask(callbacks, resumed!!))
                        try {
                            if (SDK_INT == 26 || SDK_INT == 27) {
                                // On API 26 and 27 the reflected relaunch method is invoked on the
                                // object read through mainThreadField, with the token first and
                                // eight fixed arguments. Other levels below 28 call recreate()
                                // instead.
                                ActivityRelauncher.relaunchMethod!!.invoke(paused,
                                        *arrayOf(resumed, null, null, 0, false, null, null, false, false)
                                )
                            } else {
                                b.recreate()
                            }
                        } finally {
                            // Posted in finally, so the registered lifecycle callbacks are
                            // unregistered even when the invoke throws.
                            ActivityRelauncher.mainHandler!!.post(UnregisterTask(activityLifecycleCallbacks!!, callbacks))
                        }
                        // Reached only when nothing above threw. Any throwable is swallowed and
                        // leaves handled false.
                        handled = true
                    } catch (throwable: Throwable) {
                    }
                }
                if (handled == false) {
                    b.recreate()
                }

                return
            }


            3 -> {
                b as Fragment
                Fragment.k(b)
                return
            }


            4 -> {

                b as Context
                // Core size 0, at most one thread and a 0 ms keep-alive: one worker starts for the
                // queued task and exits once idle, so the b2_2 selector-3 job runs off the calling
                // thread.
                val serviceStarter =
                    ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

                serviceStarter.execute(b2_2(b, 3))
                return
            }

            5 -> {
                b as androidx.room.n
                try {
                    // Nothing is registered when b.f is null. Otherwise b.d takes the result of H
                    // before b.b.a(b.e) runs, and a RemoteException is logged as a warning and not
                    // rethrown.
                    val service = b.f
                    if (service != null) {
                        b.d = service.H(b.g, b.a)
                        b.b.a(b.e)
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }

            6 -> {
                b as com.google.firebase.installations.a_2
                b.b(false)
                return
            }


            else -> {
                // Reached for any selector other than 0 to 6.
                b as MainActivity
                (b.binding.bottomNavigation as BottomNavigationView).visibility = View.VISIBLE
                return
            }
        }

    }
}
