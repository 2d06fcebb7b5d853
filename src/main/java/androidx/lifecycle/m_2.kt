/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body. Because the
 * class is open, a subclass can override only the callbacks it needs and inherit no-ops for the
 * rest.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class m_2: Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
