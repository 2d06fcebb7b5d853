/*
 * Collects parsed passport fields one at a time in mutable properties and turns them into a
 * Document in build. Callers must set source and resolver before calling build; every other field
 * has a default. The validity of the check digits for the passport number, the issue and expiry
 * dates and pinfl is worked out at build time by the companion's isValidCheckDigit extension.
 */
package app.identity.document

import config.DocumentConfig
import core.DocumentResolver
import core.DocumentSource
import core.DocumentStatus
import core.IncompleteDocumentException
import dates.DocumentDateFormats
import document.Document

internal class DocumentBuilder(config: DocumentConfig) {

    var source: DocumentSource? = null
    var resolver: DocumentResolver? = null
    var firstName: String = ""
    var lastName: String = ""
    var middleName: String = ""
    var passportNumber: String = ""
    var passportCheckDigit: Int = 0
    var personalNumber: String = ""
    var issueDate: String = ""
    var issueDateCheckDigit: Int = 0
    var status: DocumentStatus = DocumentStatus.Unknown
    var expiryDate: String = ""
    var expiryDateCheckDigit: Int = 0
    var birthPlace: String = ""
    var issuePlace: String = ""
    var pinfl: String = ""
    var pinflCheckDigit: Int = 0
    var nationality: String = ""

    /**
     * Throws IncompleteDocumentException when source or resolver is null. Check digits are
     * verified, and summary is joined, from the raw strings, not the formatted or normalized
     * values; middleName, lastName and nationality pass through unchanged.
     */
    fun build(): Document {
        return Document(
            source = source ?: throw IncompleteDocumentException(),
            resolver = resolver ?: throw IncompleteDocumentException(),
            firstName = firstName.normalizeString(),
            middleName = middleName,
            lastName = lastName,
            passportNumber = passportNumber.normalizeString(),
            personalNumber = personalNumber.normalizeString(),
            issueDate = issueDate.withFormat(format = DocumentDateFormats.DOCUMENT_ISSUE_DATE_FORMAT),
            issueDateCheckSumValid = issueDateCheckDigit.isValidCheckDigit(issueDate),
            status = status,
            expiryDate = expiryDate.withFormat(format = DocumentDateFormats.DOCUMENT_EXPIRY_DATE_FORMAT),
            expiryDateCheckSumValid = expiryDateCheckDigit.isValidCheckDigit(expiryDate),
            birthPlace = birthPlace.normalizeString(),
            issuePlace = issuePlace.normalizeString(),
            summary = "$passportNumber$passportCheckDigit$issueDate$issueDateCheckDigit$expiryDate$expiryDateCheckDigit",
            isPinflCorrect = pinflCheckDigit.isValidCheckDigit(pinfl),
            passportCheckSumValid = passportCheckDigit.isValidCheckDigit(passportNumber),
            nationality = nationality
        )
    }



    companion object {

        // Weighted 7-3-1 check digit: letters count as 10..35, digits as their value, anything else as 0.
        @JvmStatic
        fun Int.isValidCheckDigit(string: String): Boolean {
            var sum = 0
            var multiplier = 0
            val weights = arrayOf(7, 3, 1)
            // Example: for "12", '1' gets weight 7 and '2' gets weight 3, so the sum is 13 and
            // only check digit 3 passes. Lowercase letters count as 0, and an empty string sums to
            // 0.
            string.forEach { char ->
                var value = char.code
                if (value in 65..90) value -= 55
                else if (value in 48..57) value -= 48
                else value = 0
                // multiplier++ % 3 cycles through the weights 7, 3, 1, starting from the first
                // character.
                sum += (value * weights[multiplier++ % 3])
            }
            return this == sum % 10
        }
    }
}
