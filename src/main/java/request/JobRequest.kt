/*
 * Groups the fields of a job request into nested data classes: identity values, a birth date, a
 * device description with an inner hardware description, a match threshold and a camera photo held
 * as a string. The platform, emulator flag and SDK version have defaults, so callers may leave
 * them out.
 */
package request

data class JobRequest(
    val pinfl: String?,
    val passportData: String?,
    val birthDate: String,
    val sdkHash: String?,
    val device: Device,
    val threshold: Float,
    val oauth2Id: String,
    val externalId: String?,
    val resident: Boolean,
    val photoFromCamera: PhotoFromCamera
) {
    data class Device(
        val uuid: String,
        val device: JobRequest.Device.Device,
        val platform: String = "Android"
    ) {
        /**
         * Shares the name Device with its enclosing class, so the outer class's field has to name
         * it in full as JobRequest.Device.Device.
         */
        data class Device(
            val model: String,
            val emulator: Boolean = false,
            val manufacturer: String,
            val sdkVersion: String = "2.2.5"
        )
    }

    data class PhotoFromCamera(
        val front: String
    )
}
