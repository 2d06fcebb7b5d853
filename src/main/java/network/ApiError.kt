/*
 * Exposes model.ApiError under network; the alias names the same class.
 */
package network

typealias ApiError = model.ApiError
