/*
 * Exposes model.ApiError under this package; the alias names the same class.
 */
package errors

typealias ApiError = model.ApiError
