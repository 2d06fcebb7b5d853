/*
 * Holds four orderings of the same four passport field names, keyed by a type string, and a helper
 * that turns a string into its SHA-256 digest as lowercase hex.
 */
package app.passport

import java.security.MessageDigest

object PassportFieldHasher {

    /**
     * Двумерная таблица с полным набором
     * полей по ключу типа данных
     */
    val FIELD_ORDERS = mapOf(
        "1" to listOf(
            "pass_data",
            "birth_date",
            "photo_from_camera",
            "client_id"
        ),
        "2" to listOf(
            "pass_data",
            "photo_from_camera",
            "birth_date",
            "client_id"
        ),
        "3" to listOf(
            "photo_from_camera",
            "pass_data",
            "birth_date",
            "client_id"
        ),
        "4" to listOf(
            "pass_data",
            "photo_from_camera",
            "client_id",
            "birth_date"
        ),
    )

    /**
     * Возвращает SHA-256 строки в виде шестнадцатеричной
     * строки в нижнем регистре.
     */
    fun sha256Hex(input: String): String {
        val sha256 = MessageDigest.getInstance("SHA-256")
        // encodeToByteArray encodes the text as UTF-8, so equal strings give equal digests.
        sha256.update(input.encodeToByteArray())

        // %02x pads each digest byte to two hex digits, so the 32-byte digest always gives 64
        // characters; for example, byte 10 becomes 0a.
        return sha256.digest().fold("") { str, it ->
            str + "%02x".format(it)
        }
    }
}
