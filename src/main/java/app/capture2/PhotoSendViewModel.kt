/*
 * Collects the data for a photo identification and sends it. sendPhoto switches the status text,
 * packs the captured photo, device details, SDK settings and person fields into one JobRequest,
 * and launches SessionFlowCollector in viewModelScope. Progress is exposed through photoState and
 * statusMessage, read-only as photoStateFlow and statusFlow, while state and loadingText return
 * the mutable flows themselves. Callers set captureCode, captureCommand and the person fields
 * before calling sendPhoto, which reads them only at that moment.
 */
package app.capture2

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.identification.SessionFlowCollector
import app.identification.StateInitializer
import app.result.CompletedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import request.JobRequest
import config.SdkConfig
import app.result.IdentificationState
import timer.RetryTimer
import uz.myid.android.sdk.capture.model.MyIdResidentType

class PhotoSendViewModel : ViewModel() {
    var personalCode: String = ""
    var documentNumber: String? = null
    var issueDate: String? = null
    var documentSeries: String? = null
    var captureCode: String = ""
    var captureCommand: String = ""
    var appVersion: String? = null
    val lazyConfig = lazy(StateInitializer)
    val photoState = MutableStateFlow<IdentificationState>(CompletedState)
    val photoStateFlow = photoState.asStateFlow()
    /**
     * The initial text follows SdkConfig.locale when the view model is built: "en" and "ru" each
     * get their own text, and any other language gets the third.
     */
    val statusMessage = MutableStateFlow(
        when (SdkConfig.locale.language) {
            "en" -> "Capturing photo"
            "ru" -> "Съемка фото"
            else -> "Suratga olinmoqda"
        }
    )
    val statusFlow = statusMessage.asStateFlow()
    val timer = RetryTimer(viewModelScope)

    /** What the face capture sets before sending: the person (PINFL or passport), the birth date
     * (yyyy-MM-dd), the client's SDK hash and this device's identifier. */
    var pinFl: String? = null
    var passportFl: String? = null
    var clientIp: String = ""
    var deviceInfo: String? = null
    var uniqueId: String? = null
    val state get() = photoState
    val loadingText get() = statusMessage

    fun sendPhoto() {
        val message = when (SdkConfig.locale.language) {
            "en" -> "Sending photo"
            "ru" -> "Отправка фото"
            else -> "Rasm yuborilmoqda"
        }

        statusMessage.value = message

        val photo = JobRequest.PhotoFromCamera(captureCode)
        val device = JobRequest.Device(
            uuid = uniqueId ?: "",
            device = JobRequest.Device.Device(
                model = Build.MODEL ?: "Unknown",
                manufacturer = Build.MANUFACTURER ?: "Unknown"
            )
        )
        val threshold = SdkConfig.threshold
        val captureCommand = captureCommand
        val oauth2Id = SdkConfig.oauth2Id
        // A null oauth2Id and an empty one both become a null externalId.
        val externalId = if (oauth2Id.isNullOrEmpty()) null else oauth2Id
        // For example, RESIDENT gives true and NON_RESIDENT gives false. USER_DEFINED gives the
        // inverse of residentOverride, so an override of true sends false.
        val resident = when (SdkConfig.residentType) {
            MyIdResidentType.USER_DEFINED -> !SdkConfig.residentOverride
            else -> SdkConfig.residentType != MyIdResidentType.NON_RESIDENT
        }
        // pinFl, passportFl, clientIp and deviceInfo fill pinfl, passportData, birthDate and
        // sdkHash, in that order. captureCommand, not SdkConfig.oauth2Id, fills oauth2Id.
        val jobRequest = JobRequest(
            pinfl = pinFl,
            passportData = passportFl,
            birthDate = clientIp,
            sdkHash = deviceInfo,
            device = device,
            threshold = threshold,
            oauth2Id = captureCommand,
            externalId = externalId,
            resident = resident,
            photoFromCamera = photo
        )

        // Runs the coroutine that sends the job request for this view model.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SessionFlowCollector(this, jobRequest, null) as suspend CoroutineScope.() -> Unit)
    }
}
