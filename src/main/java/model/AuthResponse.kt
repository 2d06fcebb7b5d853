/*
 * Exposes app.auth.AuthResponse under model; the alias names the same class.
 */
package model

typealias AuthResponse = app.auth.AuthResponse
