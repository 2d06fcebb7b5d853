/*
 * Wraps an executor so that setting cancelled stops new commands from being queued and drops
 * queued ones before they run.
 */
package app.camera

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class GuardedExecutor(executor: Executor) : Executor {

    val delegate: Executor = executor

    val cancelled = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (!cancelled.get()) {
            val task = Runnable { if (!cancelled.get()) command.run() }

            delegate.execute(task)
        }
    }
}
