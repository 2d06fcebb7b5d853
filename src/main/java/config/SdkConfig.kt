package config

import java.util.Locale
import model.ApiError
import model.IdentificationResult
import uz.myid.android.sdk.capture.model.MyIdResidentType

/**
 * The identification screens' settings, set by the app before it starts them, and what they leave
 * behind for it: the client's credentials, the person's passport (series and number, or PIN) and
 * birth date (dd.MM.yyyy), whose data it is (resident or not), the screens' look, and the result of
 * a finished identification or the error that ended the screens.
 */
object SdkConfig {
    var clientId: String = ""
    var clientHash: String = ""
    var clientHashId: String = ""
    var passportData: String = ""
    var birthDate: String = ""
    var locale: Locale = Locale("uz")
    var identificationResult: IdentificationResult? = null
    var error: ApiError? = null
    var residentType: MyIdResidentType = MyIdResidentType.RESIDENT
    var nonResident: Boolean = false
    var appearance: Appearance = Appearance()

    /** The screens' look: the logo at the top of the first screen (the service's own when null). */
    class Appearance(val logo: Int? = null)
}
