/*
 * Finds a passport line or the ID card lines in OCR text and verifies their check digits. It then
 * compares the PINFL's date digits with the birth date before calling back.
 */
package report

import app.identification.IdentificationUi

/**
 * Reads the holder's PINFL and birth date from a document's machine-readable zone (a passport's
 * two lines of 44 characters, or an ID card's three of 30) and hands them on, the birth date
 * written dd.MM.yyyy. Text without such a zone, with a failed check digit, or whose PINFL doesn't
 * hold the zone's birth date, is not reported.
 */
class ScanReporter {

    /**
     * When both patterns match, the passport pattern wins. Each branch builds a four-item list
     * that destructures into the birth date, its check digit, the number and the number's check
     * digit.
     */
    fun report(text: String, callback: (String, String) -> Unit) {
        val passport = PASSPORT_LINE.find(text)
        val idCard = ID_CARD_LINES.find(text)
        // birth date (yyMMdd) and its check digit, personal number and its check digit (an ID
        // card's personal number has none of its own: it is checked against the birth date alone)
        val (birth, birthCheck, number, numberCheck) = when {
            passport != null -> passport.destructured.let { (b, bc, n, nc) -> listOf(b, bc, n, nc) }
            // An ID card has no check digit for the number, so one is computed from the number
            // itself, and that comparison always passes.
            idCard != null -> idCard.destructured.let { (n, b, bc) -> listOf(b, bc, n, checkDigit(n).toString()) }
            else -> return
        }
        // Trailing '<' filler is dropped for the PINFL, but the check digit below is still
        // computed over the padded field.
        val pinfl = number.trimEnd('<')
        if (checkDigit(birth).toString() != birthCheck || checkDigit(number).toString() != numberCheck) return
        // isPinfl runs first, so substring is reached only for strings it accepts. PINFL digits 2
        // to 7 must be the birth date turned from yyMMdd to ddMMyy: birth 850312 needs
        // pinfl.substring(1, 7) to equal 120385.
        if (!IdentificationUi.isPinfl(pinfl) || pinfl.substring(1, 7) != birth.substring(4, 6) + birth.substring(2, 4) + birth.substring(0, 2)) return
        callback(pinfl, IdentificationUi.birthDateFromPinfl(pinfl))
    }

    /** The ICAO 9303 check digit: weights 7, 3, 1; digits count as such, letters A-Z as 10-35, '<' as 0. */
    private fun checkDigit(field: String): Int = field.withIndex().sumOf { (i, c) ->
        val value = when (c) {
            in '0'..'9' -> c - '0'
            in 'A'..'Z' -> c - 'A' + 10
            else -> 0
        }
        // Worked example: the field "12" gives 1*7 + 2*3 = 13, so the check digit is 3. Any
        // character outside digits and A-Z counts as 0.
        value * intArrayOf(7, 3, 1)[i % 3]
    } % 10

    /**
     * The patterns are compiled once and shared by every report call.
     */
    private companion object {
        /** A passport's second line: number, nationality, birth date, sex, expiry, personal number. */
        val PASSPORT_LINE = Regex("[A-Z\\d<]{9}\\d[A-Z]{3}(\\d{6})(\\d)[MFX<]\\d{6}\\d([A-Z\\d<]{14})([\\d<])\\d")

        /** An ID card's first two lines: the personal number in the first's optional data, then the birth date. */
        val ID_CARD_LINES = Regex("I[A-Z<][A-Z]{3}[A-Z\\d<]{9}[\\d<]([A-Z\\d<]{15})\\s*(\\d{6})(\\d)[MFX<]\\d{6}\\d[A-Z]{3}")
    }
}
