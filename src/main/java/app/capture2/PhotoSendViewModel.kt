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
import sdk.SdkConfig
import upload.RegistrationViewModel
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
    val photoState = MutableStateFlow(CompletedState)
    val photoStateFlow = photoState.asStateFlow()
    val statusMessage = MutableStateFlow(
        when (SdkConfig.locale.language) {
            "en" -> "Capturing photo"
            "ru" -> "Съемка фото"
            else -> "Suratga olinmoqda"
        }
    )
    val statusFlow = statusMessage.asStateFlow()
    val uploader = RegistrationViewModel(viewModelScope)
    val uploadProgress = uploader.progress

    fun sendPhoto() {
        val message = when (SdkConfig.locale.language) {
            "en" -> "Sending photo"
            "ru" -> "Отправка фото"
            else -> "Rasm yuborilmoqda"
        }

        // The status text switches before the request is built and sent, in the same language
        // choice as the initial message.
        statusMessage.value = message

        // Snapshots the mutable fields so the request built below is not affected by later changes
        // to them.
        val docNum = documentNumber
        val docSeries = documentSeries
        val personalCode = personalCode
        val issueDate = issueDate
        val photo = JobRequest.PhotoFromCamera(captureCode)
        val device = JobRequest.DeviceInfo(
            uuid = appVersion ?: "",
            device = JobRequest.DeviceInfo.DeviceModel(
                model = Build.MODEL ?: "Unknown",
                manufacturer = Build.MANUFACTURER ?: "Unknown"
            )
        )
        val threshold = SdkConfig.threshold
        val captureCommand = captureCommand
        val oauth2Id = SdkConfig.oauth2Id
        // An empty or null oauth2Id is sent as no external ID at all.
        val externalId = if (oauth2Id.isNullOrEmpty()) null else oauth2Id
        // For USER_DEFINED the override decides, and true means not resident; any other type
        // counts as resident unless it is NON_RESIDENT.
        val resident = when (SdkConfig.residentType) {
            MyIdResidentType.USER_DEFINED -> !SdkConfig.residentOverride
            else -> SdkConfig.residentType != MyIdResidentType.NON_RESIDENT
        }
        val jobRequest = JobRequest(
            documentNumber = docNum,
            series = docSeries,
            pinfl = personalCode,
            issuedAt = issueDate,
            device = device,
            threshold = threshold,
            captureCommand = captureCommand,
            externalID = externalId,
            resident = resident,
            photo = photo
        )

        // Runs the coroutine that sends the job request for this view model.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SessionFlowCollector(this, jobRequest, null) as suspend CoroutineScope.() -> Unit)
    }
}
