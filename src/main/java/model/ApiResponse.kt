/*
 * Exposes app.api.ApiResponse under model; the alias names the same class.
 */
package model

typealias ApiResponse = app.api.ApiResponse
