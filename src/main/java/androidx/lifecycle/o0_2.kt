/*
 * Dispatcher that consults the k_2 state held in c. B0 reports that dispatch is needed when the
 * dispatcher from l_2.a.I0() needs it, or when c.a is set and c.b is clear. In that second case g0
 * queues the block in c.d and calls c.a(); otherwise it forwards a wrapped block.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class o0_2 : CoroutineDispatcher() {
    @JvmField
    val c = k_2()

    override fun B0(context: CoroutineContext): Boolean {
        if (kotlinx.coroutines.internal.l_2.a.I0().B0(context)) {
            return true
        }
        val c = this.c
        // True exactly when c.a is true and c.b is false.
        return !(c.b || !c.a)
    }

    override fun g0(context: CoroutineContext, block: Runnable) {
        val c = this.c
        val dispatcher = kotlinx.coroutines.internal.l_2.a.I0()
        // Queue the block while paused, otherwise hand it to the immediate main dispatcher
        if (!dispatcher.B0(context) && (!c.b && c.a)) {
            // A full queue makes offer return false, which throws IllegalStateException.
            check(c.d.offer(block)) { "cannot enqueue any more runnables" }
            c.a()
        } else {
            dispatcher.g0(context, androidx.camera.camera2.internal.n(5, c, block))
        }
    }
}
