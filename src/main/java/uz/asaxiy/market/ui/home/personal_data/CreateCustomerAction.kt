/*
 * Creates a customer through the murobaha use case and reports each stage on searchEvents. An
 * offline check comes first, then a loading event, then success or error for each result the flow
 * returns.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

suspend fun MurobahaViewModel.createCustomerAction(customer: CreateCustomer) {
    // Without a connection only an "internet" error is reported
    if (!networkHelper.isOnline()) {
        searchEvents.emit(Resource.Error("internet"))
        return
    }
    // onStart runs only when collection begins, so the offline branch returns without ever
    // emitting loading.
    murobahaUseCase.createCustomer(customer = customer)
        .onStart { searchEvents.emit(Resource.Loading.instance) }
        .catch { e ->
            searchEvents.emit(Resource.Error(e.message))
            // catch handles exceptions from upstream only; once it runs, the flow ends and collect
            // receives no further results.
            recordCrash(e)
        }
        .collect {
            // Any result that is neither Error nor Success is ignored and emits nothing.
            when (it) {
                is BaseResult.Error -> searchEvents.emit(Resource.Error(it.rawResponse))
                is BaseResult.Success -> searchEvents.emit(Resource.Success(it.data))
                else -> Unit
            }
        }
}
