/*
 * Counts activity starts and resumes for the whole process, and turns the first start and the
 * first resume into ON_START and ON_RESUME events on the shared registry f. The callback h raises
 * the start count and passes resumes to a(). The flags d and c gate each event and are cleared
 * once it fires. A later first resume instead removes the runnable g from handler e.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

class ProcessLifecycleOwner : b0_2 {

    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var e: Handler? = null

    @JvmField
    var c = true

    @JvmField
    var d = true

    @JvmField
    val f = c0_2(this)

    @JvmField
    val g = androidx.activity.k_2(this, 4)

    @JvmField
    val h: s0_2.a_2 = object : s0_2.a_2 {
        override fun g() {
            val owner = this@ProcessLifecycleOwner
            // The count a is raised on every start, but ON_START is sent only when it moves from 0
            // to 1 while d is still set.
            if (++owner.a == 1 && owner.d) {
                owner.f.f(Lifecycle.Event.ON_START)
                owner.d = false
            }
        }

        override fun k() {
            this@ProcessLifecycleOwner.a()
        }

        override fun onCreate() {
        }
    }

    override fun getLifecycle(): Lifecycle = f

    fun a() {
        if (++b == 1) {
            if (c) {
                f.f(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                // This branch needs e to be set, or the !! throws. It runs when a resume arrives
                // after c was cleared, and it cancels any pending post of g.
                e!!.removeCallbacks(g)
            }
        }
    }

    class a_2{
        companion object{
            @JvmStatic
            fun a(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
                activity.registerActivityLifecycleCallbacks(callback)
            }
        }
    }

    companion object {
        @JvmField
        val i = ProcessLifecycleOwner()
    }
}
