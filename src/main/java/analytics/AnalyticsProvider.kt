/*
 * Gives three static names for one instance: get and instance both call getAnalytics, so every
 * caller logs through the same Firebase.analytics object.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase

/** The app's analytics, as the order screens get it. */
object AnalyticsProvider {
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = Firebase.analytics

    @JvmStatic
    fun get(): FirebaseAnalytics = getAnalytics()

    @JvmStatic
    fun instance(): FirebaseAnalytics = getAnalytics()
}
