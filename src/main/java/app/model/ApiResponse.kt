/*
 * Gives the API response type a name in the app.model package.
 */
package app.model

typealias ApiResponse = app.api.ApiResponse
