package app.network.errors

/** The service's error, as the client's reply parsers build it. */
fun ApiError(message: String?, statusCode: Int) = model.ApiError(message, statusCode)
