package callbacks

import io.ktor.client.statement.HttpResponse

/** What is done with a service reply that came back. */
typealias ImageClickCallback = suspend (HttpResponse) -> Unit
