/*
 * Runs one action on the stored target, chosen by the integer kind passed to the constructor.
 * Kinds 0 to 16 each cast the target to a different type, and any other kind treats it as a
 * ShippingPayerAdapter and refreshes it. If the kind and the target's type do not match, the cast
 * throws ClassCastException. The actions include a one-time sync of app locales into the platform
 * on API 33+, collapsing a toolbar action view, rescheduling a progress bar, delivering a
 * LottieTask result to its listeners, and releasing a surface.
 */
package tasks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.e2
import androidx.camera.camera2.internal.i2_2
import androidx.camera.camera2.internal.m1_2
import androidx.camera.core.g1_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.LocaleListCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.l0_2
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieTask
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import java.util.ArrayList
import java.util.LinkedHashSet
import tasks.f_2
import tasks.s_2
import shipping.ShippingPayerAdapter

/**
 * A Runnable that runs one of several actions on [target], selected by [kind].
 */
class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val application = target as Context

        // Below API 33 the whole sync is skipped, but the flag set after this block is still set.
        if (Build.VERSION.SDK_INT >= 33) {
          // The component's enabled state is stored by the package manager, so it records across
          // restarts that the sync has already run.
          val componentName = ComponentName(
            application,
            "androidx.appcompat.app.AppLocalesMetadataHolderService",
          )

          // The sync only runs while the component has not been enabled yet
          if (application.packageManager.getComponentEnabledSetting(componentName)
            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
          ) {
            val currentAppLocales: LocaleListCompat = if (androidx.core.os.a_2.a()) {
              // On API 33+, we use the LocaleList from the framework
              val manager = f_2.g
              // Walks the weak references, skipping cleared ones, and uses the "locale" system
              // service from the first entry whose context is non-null.
              var localeManager: Any? = null
              for (ref in manager) {
                val activity = ref.get() ?: continue
                val context = activity.g()
                if (context != null) {
                  localeManager = context.getSystemService("locale")
                  break
                }
              }
              // If no live entry gave a service, the fallback list LocaleListCompat.b is used
              // instead.
              if (localeManager != null) {
                LocaleListCompat.wrap(f_2.b_2.a(localeManager))
              } else {
                LocaleListCompat.b
              }
            } else {
              // On older APIs, we use the current locales stored in memory.
              f_2.c ?: LocaleListCompat.b
            }

            // Stored locales are pushed only when the platform reports none, so locales already
            // set there are not overwritten.
            if (currentAppLocales.a.isEmpty) {
              // If the current app locales are not set
              // then we proactively sync the locales stored by the app
              // into the platform's LocaleManager
              val localeManagerService = s_2.b(application)
              // If the service lookup returns null the push is skipped, yet the component below is
              // still enabled, so the sync is not retried.
              application.getSystemService("locale")?.let {
                f_2.b_2.b(it, f_2.a_2.a(localeManagerService))
              }
            }

            // We then enable the component as we only need to do this once
            application.packageManager.setComponentEnabledSetting(
              componentName,
              PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
              PackageManager.DONT_KILL_APP,
            )
          }
        }

        // Set on every path through kind 0, whatever the API level or sync outcome.
        f_2.f = true
      }
      1 -> {
        val toolbar = target as Toolbar
        // The safe calls make this a no-op when either M or b is null.
        toolbar.M?.b?.collapseActionView()
      }
      2 -> {
        val cb = target as Camera2CameraImpl.e_2.b_2
        Camera2CameraImpl.e_2.b_2.a(cb)
      }
      3 -> {
        val callback = m1_2.a.b
        val set = target as LinkedHashSet<e2>
        // Each use case in the set has m called on the object returned by its own b().
        for (useCase in set) {
          useCase.b().m(useCase)
        }
      }
      4 -> {
        val session = target as i2_2
        session.q(session)
      }
      5 -> {
        val controller = target as g1_2
        controller.a()
      }
      6 -> {
        val completer = target as CallbackToFutureAdapter.a_2
        completer.a(null)
      }
      7 -> {
        val helper = target as s0.b_2
        helper.b()
      }
      8 -> {
        val progressBar = target as ContentLoadingProgressBar
        // Resets a to -1, clears d and b, and cancels any pending e callback. It posts f with a
        // 500 ms delay only when c is false, so repeated runs do not queue f twice.
        progressBar.a = -1L
        progressBar.d = false
        progressBar.removeCallbacks(progressBar.e)
        progressBar.b = false
        if (!progressBar.c) {
          progressBar.postDelayed(progressBar.f, 500)
          progressBar.c = true
        }
      }
      9 -> {
        val views = target as ArrayList<View?>
        l0_2.c(4, views)
      }
      10 -> {
        a1.d_2.n(target)
        throw NullPointerException()
      }
      11 -> {
        val db = target as androidx.room.o_2
        val items = emptyList<Any>()
        throw NullPointerException()
      }
      12 -> {
        val db = target as androidx.room.q_2
        throw NullPointerException()
      }
      13 -> {
        val task = target as LottieTask<Any>
        // With no result in d, no listener is called.
        val result = task.d ?: return
        val value = result.a
        // A non-null value goes only to the success listeners in a. Otherwise the throwable b goes
        // to the failure listeners.
        if (value != null) {
          synchronized(task) {
            // The listeners are copied under the lock, so a listener that changes the list does
            // not disturb this loop.
            for (listener in ArrayList(task.a)) {
              listener.onResult(value)
            }
          }
          return
        }
        val throwable = result.b
        synchronized(task) {
          val listenersCopy = ArrayList(task.b)
          // With no failure listeners, the error is passed to n4.c_2.c rather than silently
          // dropped.
          if (listenersCopy.isEmpty()) {
            n4.c_2.c("Lottie encountered an error but no failure listener was added:", throwable)
            return
          }
          for (failureListener in listenersCopy) {
            failureListener.onResult(throwable)
          }
        }
      }
      14 -> {
        val view = target as DefaultDrmSessionManager.d_2
        // c marks that this step already ran, so a second run does nothing.
        if (view.c) {
          return
        }
        val audioManager = view.b
        if (audioManager != null) {
          audioManager.b(view.a)
        }
        view.`this$0`.n.remove(view)
        view.c = true
      }
      15 -> {
        val client = target as x6.f_2
        synchronized(target.a) {
          // If l is set, the counter is left unchanged.
          if (client.l) {
            return
          }
          // For example, k going from 1 to 0 calls client.a(). Going from 0 to -1 stores an
          // IllegalStateException in m instead.
          client.k--
          if (client.k <= 0L) {
            if (client.k < 0L) {
              val error = IllegalStateException()
              synchronized(target.a) {
                client.m = error
              }
            } else {
              client.a()
            }
          }
        }
      }
      16 -> {
        val textureControl = target as e8.j_2
        val surface = textureControl.h
        // Listeners are told only when a surface exists, and before g and h are released.
        if (surface != null) {
          for (listener in textureControl.a) {
            listener.a()
          }
        }
        textureControl.g?.release()
        surface?.release()
        // Clearing both fields means a later run finds no surface and notifies no one.
        textureControl.g = null
        textureControl.h = null
      }
      else -> {
        val adapter: RecyclerView.Adapter<*> = target as ShippingPayerAdapter
        adapter.notifyDataSetChanged()
      }
    }
  }
}
