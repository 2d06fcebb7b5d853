/*
 * Holds a response body of any type together with its Ktor headers and status code. Equality and
 * the hash both use all three fields, so equal responses hash alike.
 */
package app.myid.model

import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode

data class MyIdHttpResponse(val data: Any?, val headers: Headers, val statusCode: HttpStatusCode) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyIdHttpResponse) return false

        if (data != other.data) return false
        if (headers != other.headers) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null body contributes 0, and each further field is folded in as 31 times the running
        // result plus that field's hash.
        var result = data?.hashCode() ?: 0
        result = 31 * result + headers.hashCode()
        result = 31 * result + statusCode.hashCode()
        return result
    }
}
