/*
 * Acts as one process-wide settings object. The app writes its fields before the identification
 * screens start, the screens read them, and the result or error is written back here for the app
 * to read afterwards. Values persist across runs until they are overwritten. serviceUrl lets a
 * system property send requests to another host.
 */
package config

import android.graphics.Bitmap
import app.document.DocumentType
import java.util.Locale
import model.ApiError
import model.IdentificationResult
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdResidentType

/**
 * The identification screens' settings, set by the app before it starts them, and what they leave
 * behind for it: the client's credentials, the person's passport (series and number, or PIN) and
 * birth date (dd.MM.yyyy), whose data it is (resident or not), the screens' look, and the result of
 * a finished identification or the error that ended the screens.
 */
object SdkConfig {
    /**
     * Stays empty until the app sets it; nothing in this object checks that it was set.
     */
    var clientId: String = ""
    var clientHash: String = ""
    var clientHashId: String = ""
    var passportData: String = ""
    var birthDate: String = ""
    var locale: Locale = Locale("uz")
    /**
     * Stays null until the screens finish; this object never clears it, so a previous run's value
     * remains until overwritten.
     */
    var identificationResult: IdentificationResult? = null
    var error: ApiError? = null
    var residentType: MyIdResidentType = MyIdResidentType.RESIDENT
    var nonResident: Boolean = false
    var appearance: Appearance = Appearance()
    var organization: Organization = Organization()
    var cameraShape: MyIdCameraShape = MyIdCameraShape.CIRCLE
    /** The client's own SDK hash (32 characters), sent instead of the person's data when given. */
    var sdkHash: String = ""
    /** Empty: the face capture shows its advice for an error it can retry; else every error ends it. */
    var errorHandlingMode: String = ""
    /** Whether the face photo is handed back with the result. */
    var useLastBitmap: Boolean = true
    /** The face comparison's threshold the service applies. */
    var threshold: Float = 0.5f
    var oauth2Id: String? = null
    /** For USER_DEFINED residence: the person said they are not resident. */
    var residentOverride: Boolean = false
    /** The file the face photo is written to while it is prepared. */
    var fileName: String = "myid_face.jpg"

    /**
     * Always returns JPEG, which matches fileName's default extension.
     */
    fun compressFormat(): Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

    /** The display's size, which the face photo is scaled to fit. */
    fun screenSize(context: android.content.Context): android.util.Size =
        context.resources.displayMetrics.let { android.util.Size(it.widthPixels, it.heightPixels) }
    /** The document the scan screen reads. */
    var documentType: DocumentType = DocumentType.PASSPORT
    /** A scanned document's PINFL and birth date: the passport and birth date the face capture sends. */
    var pinfl: String by SdkConfig::passportData
    /**
     * Delegates, like pinfl above, to a property reference: writing dob overwrites birthDate, and
     * writing pinfl overwrites passportData.
     */
    var dob: String by SdkConfig::birthDate

    /** Which of the identification service's hosts the screens talk to. */
    var buildMode: MyIdBuildMode = MyIdBuildMode.PRODUCTION
    /**
     * Needs a different JVM name because the property buildMode already gets a JVM getter named
     * getBuildMode, and the two would clash.
     */
    @JvmName("buildModeOf")
    fun getBuildMode(): MyIdBuildMode = buildMode
    /** The language the service answers in: the screens' own. */
    val language: Locale get() = locale
    /**
     * Returns the same value as language, for callers that need a function.
     */
    fun getLangConfig(): Locale = locale
    /** The service's public key (RSA, Base64 of its X.509 form) and its id: requests to it are encrypted with it. */
    var publicKey: String = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0Ay5cTZQ4deXSLEYzkv3o8jrWwnVD8l6nBz/tEhgdXLH3Zsee9DJbdJ+PuK4aHBf3UVTausM/YoQRhEgqu7YMYg3OWehMj3lZKXZvmQYH4RQEY+q6mU+oT6vIu02pxKVmDYseTurV5yZD1DcmMfyKQHe/vys/8GDfzOaSnxqK3tJShInnr6W5I8ZxxXQy4JHVtUzpbLhaABSSzr8dItmJ8IP4SQzbMPK20CIQyFqc2GSPS6t2oCT1cIpM8Y8XHZxAq4ZqCzggzfp7/8Ws2xW2DPy/VbsWkqv2EPInRTpA97t0ScTLLLjqyO4A1K14Y9rhmlMpsjDtPoVuHahYxikHQIDAQAB"
    var keyId: String = "sdk-2048-1"

    /** The service's address in place of the build mode's host, when the setting `myid.service.url` gives one. */
    fun serviceUrl(url: String): String {
        val address = System.getProperty("myid.service.url")
        // Uses the url as given when the property is unset or set to an empty string.
        if (address.isNullOrEmpty()) return url
        // Swaps only the leading https scheme and host, up to the first slash after it. A url that
        // does not start with https, or has no slash after the host, comes back unchanged.
        // Trailing slashes on the setting are trimmed and exactly one is added back, so the
        // setting works with or without a final slash.
        return url.replaceFirst(Regex("^https://[^/]+/"), address.trimEnd('/') + "/")
    }

    /** The screens' look: the logo at the top of the first screen (the service's own when null). */
    class Appearance(val logo: Int? = null)
}

/** The organization the identification is for: its logo, the support phone and the fallback text. */
class Organization(
    val logo: Int? = null,
    val phoneNumber: String = "71 5550123",
    val supportPhone: String = "71 5550123",
    val fallbackText: String = "",
)
