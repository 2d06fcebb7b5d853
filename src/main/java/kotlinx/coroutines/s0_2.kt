package kotlinx.coroutines

/** The dispatcher the identification client's requests run on. */
object s0_2 {
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}
