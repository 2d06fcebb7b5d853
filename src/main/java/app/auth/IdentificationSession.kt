/*
 * Lets code in app.auth use session.IdentificationSession under this package.
 */
package app.auth

typealias IdentificationSession = session.IdentificationSession
