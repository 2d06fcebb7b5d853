/*
 * Builds an IdentityDocument tagged MrzFormat.FRENCH_ID from MRZ-style text lines. parse cuts
 * fixed inclusive character ranges, defined in the companion object, out of the first two lines.
 * It turns three one-character slices into integers and one into a gender, and hands everything to
 * a DocumentBuilder, whose build() gives the result.
 */
package app.prinonix

import androidx.datastore.preferences.protobuf.m_2
import app.identity.document.DocumentBuilder
import identity.IdentityDocument
import mrz.Gender
import mrz.MrzFormat
import mrz.MrzParseException
import parser.DocumentParser
import parser.ParserContext

class PrinoNixParser() : DocumentParser {


    companion object {

        /**
         * Inclusive ranges, so IntRange(0, 1) takes two characters; parse decides which line each
         * range is cut from.
         */
        val documentTypeRange = IntRange(0, 1)
        val documentNumberRange = IntRange(2, 4)

        val surnameRange = IntRange(0, 11)
        val nameRange = IntRange(12, 12)
        val birthDateRange = IntRange(30, 35)

        val expiryDateRange = IntRange(27, 32)

        val versionRange = IntRange(33, 33)
        val checkDigitRange = IntRange(35, 35)

        val checkRanges = listOf(0 to IntRange(0, 35), 1 to IntRange(0, 34))

        val birthPlaceRange = IntRange(5, 29)
        val issuingAuthorityRange = IntRange(13, 26)
    }

    @Throws(MrzParseException::class)
    override fun parse(
        data: List<String>,
        resolver: ParserContext
    ): IdentityDocument {
        // data needs at least two lines. Slices reach index 35 of each line, so a line shorter
        // than 36 characters makes substring throw.
        val (l1, l2) = (data[0] to data[1])


        val identity = DocumentBuilder(resolver).apply {
            source = MrzFormat.FRENCH_ID
            this.resolver = m_2.t(l1.substring(documentTypeRange))
            firstName = l1.substring(documentNumberRange)
            passportNumber = l2.substring(surnameRange)
            // toInt throws NumberFormatException if the slice is not a digit, such as a '<'.
            passportCheckDigit = l2.substring(nameRange).toInt()
            birthPlace = l1.substring(birthDateRange)
            issueDate = l2.substring(expiryDateRange)
            issueDateCheckDigit = l2.substring(versionRange).toInt()
            status = when (l2[34]) {
                'M' -> Gender.Male
                'F' -> Gender.Female
                else -> Gender.Unknown
            }
            pinfl = checkRanges.joinToString("") { (index, range) -> data[index].substring(range) }
            pinflCheckDigit = l2.substring(checkDigitRange).toInt()
            middleName = m_2.G(l1.substring(birthPlaceRange))
            lastName = m_2.G(l2.substring(issuingAuthorityRange))
            // Joins every line of data, not only the first two.
            nationality = data.joinToString("\n")
        }

        return identity.build()
    }
}
