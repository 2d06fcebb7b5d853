/*
 * Runs one authentication request inside a flow. invoke builds the job JSON from the JobRequest,
 * encrypts it and posts it, then hands the reply to the job id parser or the error builder, each
 * of which is given the same collector.
 */
package app.auth

import app.network.errors.NetworkErrorHandler
import app.result.IdentificationState
import app.result.JsonPayload
import config.SdkConfig
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import jwe.JweEncryptor
import kotlinx.coroutines.flow.FlowCollector
import request.JobRequest
import uz.myid.android.sdk.capture.model.MyIdBuildMode

/**
 * Sends the face photo with the person's data, JWE-encrypted, as an identification job: the job's
 * id comes back (JobIdParser), or the service's error (ErrorMessageBuilder).
 */
class SdkAuthRequestFlow(
    private val request: JobRequest,
    private val service: NetworkErrorHandler,
) : suspend (FlowCollector<IdentificationState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<IdentificationState>) {
        // The device block nests inside the job below. The service gets uuid, platform and a
        // device object holding the model, manufacturer, emulator flag and SDK version.
        val device = JsonPayload(
            "uuid" to request.device.uuid,
            "platform" to request.device.platform,
            "device" to JsonPayload(
                "model" to request.device.device.model,
                "manufacturer" to request.device.device.manufacturer,
                "emulator" to request.device.device.emulator,
                "sdk_version" to request.device.device.sdkVersion,
            ),
        )
        // A null pinfl, passport data, SDK hash or external id is sent as an empty string, so
        // those keys are always present.
        val job = JsonPayload(
            "pinfl" to (request.pinfl ?: ""),
            "pass_data" to (request.passportData ?: ""),
            "birth_date" to request.birthDate,
            "sdk_hash" to (request.sdkHash ?: ""),
            "device" to device,
            "threshold" to request.threshold,
            "oauth2_id" to request.oauth2Id,
            "external_id" to (request.externalId ?: ""),
            "is_resident" to request.resident,
            "photo_from_camera" to JsonPayload("front" to request.photoFromCamera.front),
        )
        // The whole job is encrypted; only the encrypted data field set below leaves the device.
        val encrypted = JweEncryptor(job.toString()).invoke()
        // The build mode picks which default base URL SdkConfig.serviceUrl receives; the URL it
        // returns is the one posted to.
        val baseUrl = SdkConfig.serviceUrl(
            if (SdkConfig.getBuildMode() == MyIdBuildMode.DEBUG) "https://dev.identity-sdk.example/api/v1"
            else "https://identity-sdk.example/api/v1"
        )
        val response = service.httpClient.post("$baseUrl/authentication/sdk-authentication-request") {
            header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            header(HttpHeaders.ContentLanguage, SdkConfig.getLangConfig().language)
            // The body is a JSON object with the single key encrypted_data.
            setBody(JsonPayload("encrypted_data" to encrypted.data).toString())
        }
        // onFailure inspects what onSuccess returned, so checked has to be passed on and the two
        // calls kept in this order.
        val checked = service.onSuccess(response) { JobIdParser(service, collector).parse(it) }
        service.onFailure(checked) { ErrorMessageBuilder(service, collector).build(it) }
    }
}
