/*
 * Carries the outcome of a finished job, read-only, with a second set of names over the same five
 * values.
 */
package app.auth

/**
 * A finished identification job: the access token (and its type) that authorizes the client's
 * code, the face comparison's value, or the service's note and code when the person was not
 * identified.
 */
class TokenResult(
    val token: String?,
    val state: String?,
    val comparison: Double,
    val resultNote: String?,
    val resultCode: Int?,
) {
    /**
     * Each getter returns its constructor value unchanged, so a null token or resultCode stays
     * null.
     */
    val accessToken: String? get() = token
    val tokenType: String? get() = state
    val expiresIn: Double? get() = comparison
    val message: String? get() = resultNote
    val code: Int? get() = resultCode
}
