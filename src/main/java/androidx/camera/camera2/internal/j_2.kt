/*
 * Runs one of three deferred actions chosen by kind, with target, param2 and param3 as that
 * action's inputs.
 */
package androidx.camera.camera2.internal

import android.graphics.Rect
import android.view.View
import java.util.concurrent.Executor

class j_2(val target: Any?, val kind: Int, val param2: Any?, val param3: Any?) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val camera = target as o_2
                val executor = param2 as Executor
                val callback = param3 as androidx.camera.core.impl.j_2
                // The callback is added to callbacks.a and mapped to its executor in callbacks.b,
                // so both structures must be updated together.
                val callbacks = camera.x
                callbacks.a.add(callback)
                callbacks.b[callback] = executor
            }
            1 -> {
                target as androidx.fragment.app.r0_2
                val view = param2 as View
                val rect = param3 as Rect
                androidx.fragment.app.r0_2.g(rect, view)
            }
            else -> {
                target as androidx.room.o_2
                val query = param2 as r2.e_2
                param3 as androidx.room.p_2
                query.b()
                // the call above is not expected to return
                throw NullPointerException()
            }
        }
    }

}
