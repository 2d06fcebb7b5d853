package config

import java.util.Locale
import model.IdentificationResult

/**
 * The identification screens' settings, set by the app before it starts them, and what they leave
 * behind for it: the client's credentials, the person's passport (series and number, or PIN) and
 * birth date (dd.MM.yyyy), and the result of a finished identification.
 */
object SdkConfig {
    var clientId: String = ""
    var clientHash: String = ""
    var clientHashId: String = ""
    var passportData: String = ""
    var birthDate: String = ""
    var locale: Locale = Locale("uz")
    var identificationResult: IdentificationResult? = null
}
