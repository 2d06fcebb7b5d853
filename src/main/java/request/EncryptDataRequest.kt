/*
 * Holds one string value, data, in an immutable data class with value equality.
 */
package request

data class EncryptDataRequest(
    val data: String
)
