/*
 * Made static for Java through @JvmStatic; ContextCompat picks the main executor that suits the
 * device's API level.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** The executor that runs on the context's main thread. */
object ExecutorCompat {
    @JvmStatic
    fun mainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
