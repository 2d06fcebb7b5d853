package app.camera

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import threads.MainThreadExecutor

/**
 * Once cancelled is set, new commands are dropped and ones already queued are skipped when they
 * run.
 */
class GuardedExecutor(executor: MainThreadExecutor) : Executor {

    val delegate: Executor = executor

    val cancelled = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (!cancelled.get()) {
            val task = DispatchTask(0, this, command)

            delegate.execute(task)
        }
    }
}
