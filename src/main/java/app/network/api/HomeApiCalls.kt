/*
 * Short extension names over ApiService calls, each forwarding to one call.
 */
package app.network.api

import uz.asaxiy.domain.home.decode.DecodeIdRequest
import uz.asaxiy.domain.home.decode.DecodeUrlRequest

/** The service's calls in the short forms the home repository names. */
suspend fun ApiService.stories() = getStories()

/**
 * Wraps the raw URL in a DecodeUrlRequest first.
 */
suspend fun ApiService.decodeUrl(url: String) = decodeFullUrl(DecodeUrlRequest(url))

suspend fun ApiService.decodeId(decodeIdRequest: DecodeIdRequest) = generateCurrentUrl(decodeIdRequest)
