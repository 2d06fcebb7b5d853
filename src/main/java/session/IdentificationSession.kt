/*
 * Holds the service's session id; sessionId returns the same nullable value.
 */
package session

/** The identification job the service started for the photo sent: its id. */
class IdentificationSession(val id: String?) {
    val sessionId: String? get() = id
}
