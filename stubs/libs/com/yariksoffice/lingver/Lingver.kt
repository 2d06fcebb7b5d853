/*
 * Stand-in for the Lingver library (com.yariksoffice:lingver), which no registry here serves: the
 * members the app calls, doing the real work. The chosen language is kept in its own preferences;
 * setLocale() changes the default locale and the configuration of the application's and the given
 * context's resources, and every activity created afterwards gets it too.
 */
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val application: Application) {

    /**
     * Only a language is stored, so the Locale has no country or variant; with nothing stored it
     * takes the current default's language.
     */
    fun getLocale(): Locale = Locale(prefs().getString(KEY_LANGUAGE, Locale.getDefault().language)!!)

    fun setLocale(context: Context, language: String) {
        prefs().edit().putString(KEY_LANGUAGE, language).apply()
        apply(context, Locale(language))
    }

    private fun apply(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        update(application, locale)
        if (context !== application) update(context, locale)
    }

    @Suppress("DEPRECATION")
    private fun update(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun prefs() = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES = "lingver"
        private const val KEY_LANGUAGE = "language"
        private var instance: Lingver? = null

        @JvmStatic
        fun getInstance(): Lingver = checkNotNull(instance) { "Lingver.init() was not called" }

        // Takes no default locale, unlike Lingver's init, so a first run keeps the JVM default's
        // language.
        @JvmStatic
        fun init(application: Application): Lingver {
            val lingver = Lingver(application)
            instance = lingver
            lingver.apply(application, lingver.getLocale())
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                    lingver.update(activity, lingver.getLocale())
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
            })
            return lingver
        }
    }
}
