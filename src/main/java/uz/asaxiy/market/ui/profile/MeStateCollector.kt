/*
 * Handles each meState result: an error's message goes to showError and Loading is ignored.
 * Success stores the data in me before calling bindUserInfo, so the binding reads the new value.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.utill.Resource

class MeStateCollector<T>(private val target: ProfileFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as Resource<*>
        when (it) {
            is Resource.Error -> {
                target.showError(it.message.toString())
            }
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                target.me = it.data as Me
                target.bindUserInfo()
            }
        }
    }
}
