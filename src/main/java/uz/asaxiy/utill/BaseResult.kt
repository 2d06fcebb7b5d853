/*
 * Success and Error fill the opposite type slot with Nothing, so through covariance either one
 * fits any BaseResult<T, E>.
 */
package uz.asaxiy.utill

/**
 * What a repository emits for one request: the data, or the raw error answer (a message or the
 * server's parsed error body).
 */
sealed class BaseResult<out T, out E> {
    class Success<out T>(val data: T) : BaseResult<T, Nothing>()
    class Error<out E>(val rawResponse: E) : BaseResult<Nothing, E>()
}
