package com.google.android.gms.internal.mlkit_vision_text_common

import app.result.IdentificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** R8-merged coroutine helpers the identification requests call, with only the members they call. */
object ke_2 {
    /** flowOn: the states of a request flow, produced on the given dispatcher. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun V(flow: Flow<*>, context: CoroutineContext): Flow<IdentificationState> =
        (flow as Flow<IdentificationState>).flowOn(context)

    /** launch, with the defaults where context or start is null. */
    @JvmStatic
    fun j0(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
           block: suspend (CoroutineScope) -> Unit, @Suppress("UNUSED_PARAMETER") defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
