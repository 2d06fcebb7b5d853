/*
 * Handles profile status results: an error's message goes to showError and Loading is ignored.
 * Success only triggers refreshAuthState and never reads the result's data.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.Resource

class ProfileStatusCollector<T>(private val target: ProfileFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as Resource<*>
        when (it) {
            is Resource.Error -> {
                target.showError(it.message.toString())
            }
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                target.refreshAuthState()
            }
        }
    }
}
