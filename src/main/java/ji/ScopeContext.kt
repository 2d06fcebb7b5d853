package ji

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A context of its own for background work: the IO dispatcher and a new job, so a failure cancels no other work. */
fun scopeContext(): CoroutineContext = SupervisorJob() + Dispatchers.IO
