/*
 * Gives the identification payload type a name in app.model.
 */
package app.model

typealias IdentificationPayload = payload.IdentificationPayload
