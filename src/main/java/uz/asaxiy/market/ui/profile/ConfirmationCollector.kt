/*
 * When the confirmation value is 1, it refreshes auth state and tracking, then clears the
 * confirmation. Any other value, null included, is ignored.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector

class ConfirmationCollector<T>(private val target: ProfileFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as Int?
        when (it) {
            1 -> {
                target.refreshAuthState()
                target.fetchTracking()
                target.mainViewModel.clearConfirmation(null)
            }
        }
    }
}
