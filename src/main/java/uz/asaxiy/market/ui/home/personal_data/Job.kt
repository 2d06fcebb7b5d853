/*
 * A single suspending step; callers must invoke run from a coroutine.
 */
package uz.asaxiy.market.ui.home.personal_data

/** One request of the limit application, run in the view model's scope. */
interface Job {
    suspend fun run()
}
