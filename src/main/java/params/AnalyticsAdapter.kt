/*
 * Collects analytics event parameters in a Bundle, exposed untyped as payload and typed as bundle;
 * the secondary constructor fills the two screen-view keys.
 */
package params

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The parameters of one analytics event, in a bundle sized for [size] of them. */
class AnalyticsAdapter(size: Int) {
    /**
     * Declared as Any and never reassigned, so the cast in bundle always succeeds.
     */
    val payload: Any = Bundle(size)

    /** The same bundle, as the installment screens read it. */
    val bundle get() = payload as Bundle

    /** A screen view's parameters: the screen's name and class. */
    constructor(screenName: String, screenClass: String) : this(2) {
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
    }
}
