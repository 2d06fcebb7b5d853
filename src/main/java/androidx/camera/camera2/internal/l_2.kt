/*
 * Runs one of several unrelated deferred actions against a single target object, with taskType
 * choosing the action. run() is the only entry point. Each branch casts target to the type it
 * expects, so a target of the wrong type fails with ClassCastException. Any taskType without its
 * own branch, including negative values, is handled as the search-screen case. The two private
 * helpers hold the longer branches. Instances keep nothing but the target and the code, so the
 * same instance can be run again.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.SurfaceRequest
import androidx.core.widget.ContentLoadingProgressBar
import app.ui.binding.SearchBinding
import checks.TargetChecks
import com.google.firebase.messaging.FirebaseMessaging
import emojimetadata.MetadataReader
import messaging.FirebaseMessagingTask
import messaging.PrefsStringSet
import tasks.TaskCompletionSource
import tasks.Tasks
import typeface.TypefaceFactory
import typeface.TypefaceFiles
import uz.asaxiy.market.ui.home.search.SearchFragment

class l_2(
    val target: Any,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> (target as o_2).run {
                d(this.m.h)
            }

            1 -> (target as SurfaceRequest).run {
                e.cancel(true)
            }

            2 -> (target as com.google.common.util.concurrent.m_2).run {
                cancel(true)
            }

            // Removes any pending f callback first, so the choice below between hiding now and
            // hiding later is the only one still in effect.
            3 -> (target as ContentLoadingProgressBar).run {
                d = true
                removeCallbacks(f)
                c = false
                val currentTimeMillis = System.currentTimeMillis()
                val startTime = a
                val elapsed = currentTimeMillis - startTime
                // Keep the bar visible for at least 500 ms once it has been shown.
                if (elapsed < 500L && startTime != -1L) {
                    // For example, if a is 1000 and now is 1200, elapsed is 200, so e is posted
                    // after 300 ms. Setting b stops a repeated call from posting it again. If a is
                    // -1, or 500 ms or more have passed, the bar is hidden at once.
                    if (!b) {
                        postDelayed(e, 500L - elapsed)
                        b = true
                    }
                } else {
                    visibility = View.GONE
                }
            }

            4 -> (target as androidx.emoji2.text.g_2.b_2).run {
                // Returns without loading anything when h is already null. This check and both
                // later deliveries take the same lock on d.
                synchronized(d) {
                    if (h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(d) {}
                    }
                    // Any nonzero result code stops here. The throw is caught below and reported
                    // through h?.a like any other failure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two Trace sections nest, so each finally closes exactly one of them,
                    // inner first. This holds even when the typeface or the buffer is missing.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFontInfo(a, arrayOf(fontInfo), 0)
                        val buffer = TypefaceFiles.mmap(a, fontInfo.uri)
                        // A null from either step becomes an exception, so the repository is built
                        // only when both the typeface and the mapped buffer exist.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.h_2(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is checked again under the lock because loading ran outside it. b() runs
                    // after delivery on both the success path and the failure path.
                    synchronized(d) {
                        h?.b(metadataRepo)
                    }
                    b()
                } catch (e: Throwable) {
                    synchronized(d) {
                        h?.a(e)
                    }
                    b()
                }
            }

            5 -> {
                failOnOwner()
                throw NullPointerException()
            }

            6 -> {
                target as androidx.room.q_2
                throw NullPointerException()
            }

            7 -> androidx.work.impl.background.systemalarm.c_2.b(
                target as androidx.work.impl.background.systemalarm.c_2
            )

            8 -> (target as com.google.android.exoplayer2.source.m_2).run {
                z()
            }

            // Stops the thread's looper, and any messages still queued are not run.
            9 -> (target as HandlerThread).quit()

            10 -> (target as FirebaseMessaging).run {
                // Initialize notification delegation
                val context = d
                // Uses the application context when there is one. Once
                // proxy_notification_initialized is true in the com.google.firebase.messaging
                // preferences, the whole branch is skipped.
                val applicationContext = context.applicationContext
                if (!(applicationContext ?: context).getSharedPreferences(
                        "com.google.firebase.messaging",
                        Context.MODE_PRIVATE
                    ).getBoolean("proxy_notification_initialized", false)
                ) {
                    // Delegation counts as enabled unless the manifest meta-data key is present. A
                    // missing package manager, application info, meta-data bundle or key, or a
                    // NameNotFoundException, each gives true.
                    val enableProxyNotifications = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(
                                appContext.packageName, PackageManager.GET_META_DATA
                            )
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null &&
                                    metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    applicationInfo.metaData.getBoolean(
                                        "firebase_messaging_notification_delegation_enabled"
                                    )
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }

                    // Below API 29, only an already-completed task is created and then discarded,
                    // so the computed flag goes unused. From API 29 on, the work goes to
                    // FirebaseMessagingTask together with a fresh TaskCompletionSource.
                    if (Build.VERSION.SDK_INT < 29) {
                        Tasks.forResult(null)
                    } else {
                        val taskCompletionSource = TaskCompletionSource<Void>()
                        FirebaseMessagingTask(context, enableProxyNotifications, taskCompletionSource).run()
                    }
                }
            }

            11 -> {
                saveToPreferences()
            }

            else -> (target as SearchFragment).run {
                (getBinding() as SearchBinding).edtSearch.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
                    (getBinding() as SearchBinding).edtSearch,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }

    // The owner reference is never set here, so this always ends in a NullPointerException.
    private fun failOnOwner() {
        TargetChecks.verify(target)
        throw NullPointerException()
    }

    // Writes all items, each followed by the separator, under the set's key.
    private fun saveToPreferences() {
        val stringSet = target as PrefsStringSet
        // Holding the lock on items keeps the loop from seeing changes that other code makes while
        // holding the same lock.
        synchronized(stringSet.items) {
            val editor = stringSet.preferences.edit()
            val key = stringSet.key
            // For example, items a and b with separator "," store "a,b,". An empty set stores a
            // string with no characters.
            val builder = StringBuilder()
            for (s in stringSet.items) {
                builder.append(s)
                builder.append(stringSet.separator)
            }
            // commit() writes synchronously on the calling thread, and its boolean result is
            // ignored.
            editor.putString(key, builder.toString()).commit()
        }
    }
}
