package uz.asaxiy.utill

/** The API's envelope: `{"status": 1, "message": "...", "data": ...}`. */
data class WrappedResponse<T>(val status: Int = 0, val message: String = "", val data: T? = null)

/** The API's envelope around a list. */
data class WrappedListResponse<T>(val status: Int = 0, val message: String = "", val data: List<T>? = null)
