/*
 * Runs the identification request as a flow built from the SDK client id on the IO dispatcher, and
 * sends each emitted state to ResultDispatcher. The catch operator routes exceptions thrown
 * upstream to ErrorHandlingLambda. Because run wraps collection in coroutineScope, it returns only
 * after the flow completes.
 */
package app.identification

import app.auth.AuthorizationFlowLambda
import app.auth.ErrorHandlingLambda
import app.capture2.PhotoSendViewModel
import app.result.IdentificationState
import config.SdkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Collects the identification request flow built from AuthorizationFlowLambda
 * and ErrorHandlingLambda and dispatches each result.
 */
class RequestFlowCollector(
    private val viewModel: PhotoSendViewModel
) {
    suspend fun run() = coroutineScope { collect() }

    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.collect() {
        val errorHandler = viewModel.lazyConfig.value
        // Unlike AuthRequestCollector, which takes the client id through its constructor, this
        // reads it from global SdkConfig.
        val apiConfig = SdkConfig.clientId
        (flow(
            AuthorizationFlowLambda(apiConfig, null, errorHandler)
        ).catch(ErrorHandlingLambda(errorHandler, null)) as Flow<IdentificationState>).flowOn(Dispatchers.IO)
            .collect { ResultDispatcher(viewModel).dispatch(it) }
    }
}
