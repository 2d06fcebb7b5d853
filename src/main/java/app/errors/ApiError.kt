/*
 * Lets code in app.errors use model.ApiError under this package.
 */
package app.errors

typealias ApiError = model.ApiError
