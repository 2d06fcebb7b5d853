/*
 * Bootstraps the process: onCreate builds the Dagger component from the application modules and
 * stores it in the companion, where other classes read it, then wires shared preferences, locale
 * handling, a fixed light theme, FCM auto-init, a large-screen flag and crash reporting.
 */
package uz.asaxiy.market

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import api.ApiModule
import app.di.provider.DatabaseModule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.yariksoffice.lingver.Lingver
import app.di.AppComponent
import app.di.DaggerAppComponent
import logging.AppLogger
import uz.asaxiy.market.di.module.ApplicationModule
import uz.asaxiy.market.di.module.FeatureApiModule
import uz.asaxiy.market.di.module.MarketApiModule
import uz.asaxiy.market.ui.profile.edit.change_password.NetworkModule
import uz.asaxiy.utill.SharedPref

/**
 * Entry point of application. Dagger initializing and holding dagger instance may be here
 */
class App : Application() {
    companion object {
        var isLargeScreen = false
        /**
         * Set only in onCreate, and reading it earlier throws
         * UninitializedPropertyAccessException, so callers rely on Android creating the
         * Application before any activity or service.
         */
        lateinit var appComponent: AppComponent

        /** The holder of appComponent, as the contracts tab reaches it. */
        val appComponentHolder get() = this

        /** The same component, as the installment card list names it. */
        val component get() = appComponent

        @JvmName("component")
        fun getAppComponent() = appComponent
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent(
            ApplicationModule(this),
            NetworkModule(),
            ApiModule(),
            MarketApiModule(),
            ApiModule(),
            FeatureApiModule(),
            DatabaseModule(),
            FeatureApiModule()
        )

        // Assigned before anything reads SharedPref, such as the messaging service's in_chat
        // check.
        SharedPref.sharedPreferences = getSharedPreferences("token", Context.MODE_PRIVATE)

        Lingver.init(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        with(resources.configuration.screenLayout) {
            // The infix and binds tighter than >=, so the masked size is compared: large (3) and
            // xlarge (4) give true, normal (2) gives false.
            isLargeScreen = this and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        AppLogger.plant(AppLogger.DebugTree())
    }

}
