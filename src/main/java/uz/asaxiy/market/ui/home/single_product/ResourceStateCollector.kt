package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.Resource

/**
 * Stateless singleton that accepts favourite resource states. Its Loading, Error and Success
 * branches are all empty, so values are only consumed.
 */
object ResourceStateCollector : FlowCollector<Resource<Any?>> {
    override suspend fun emit(value: Resource<Any?>) {
        when (value) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {}
        }
    }
}
