package io.ktor.http

/** The service's HTTP statuses the identification client tells apart, under the names it calls them by. */
object u_2 {
    /** The job is still being processed. */
    @JvmField val e = HttpStatusCode.Accepted
    /** A redirect whose location carries the answer (the oauth2 id, the code). */
    @JvmField val j = HttpStatusCode.Found
    /** Too many attempts: the body tells how long access stays restricted. */
    @JvmField val m = HttpStatusCode.TooManyRequests
}
