/*
 * Lets code in this package use app.auth.TokenResult by its short name.
 */
package auth

typealias TokenResult = app.auth.TokenResult
