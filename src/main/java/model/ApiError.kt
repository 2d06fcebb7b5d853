package model

/** An error of the identification screens or service: its message and code (103 ends the screens). */
class ApiError(message: String?, val code: Int) : Exception(message)
