package app.identification

import app.auth.AuthorizationFlowLambda
import app.auth.ErrorHandlingLambda
import app.capture2.PhotoSendViewModel
import config.SdkConfig
import com.google.android.gms.internal.mlkit_vision_text_common.ke_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Collects the identification request flow built from AuthorizationFlowLambda
 * and ErrorHandlingLambda and dispatches each result.
 */
class RequestFlowCollector(
    private val viewModel: PhotoSendViewModel
) {
    suspend fun run() = coroutineScope { collect() }

    suspend fun CoroutineScope.collect() {
        // Read before the flow is built so both the request lambda and the catch handler share one
        // instance.
        val errorHandler = viewModel.lazyConfig.value
        val apiConfig = SdkConfig.clientId
        // catch sits after the request flow, so errors thrown by it reach ErrorHandlingLambda
        // instead of cancelling collection.
        ke_2.V(flow(
            AuthorizationFlowLambda(apiConfig, null, errorHandler)
        ).catch(ErrorHandlingLambda(errorHandler, null)), Dispatchers.IO)
            .collect { ResultDispatcher(viewModel).dispatch(it) }
    }
}
