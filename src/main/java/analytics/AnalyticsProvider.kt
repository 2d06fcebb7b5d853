package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** The app's analytics instance, for the screens that report their views. */
object AnalyticsProvider {
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = Firebase.analytics

    @JvmStatic
    fun get(): FirebaseAnalytics = getAnalytics()

    @JvmStatic
    fun instance(): FirebaseAnalytics = getAnalytics()
}
