package app.api

/** An identification service reply: what was read from it, its headers and its HTTP status. */
class ApiResponse(val data: Any?, val headers: Map<String, String>, val statusCode: Int)
