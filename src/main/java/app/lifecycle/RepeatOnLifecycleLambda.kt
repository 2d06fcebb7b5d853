/*
 * Invoking this runs block through repeatOnLifecycle at STARTED: it launches each time the owner
 * starts, is cancelled below STARTED, and the caller stays suspended until destruction.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import kotlinx.coroutines.CoroutineScope

public class RepeatOnLifecycleLambda(
    private val lifecycle: LifecycleHost,
    private val block: suspend CoroutineScope.() -> Unit
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
