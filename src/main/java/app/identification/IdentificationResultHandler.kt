/*
 * Stores a successful payload's two parts in SdkConfig.identificationResult, adding the screen's
 * last bitmap only when useLastBitmap is set. A null payload leaves both parts null. Result code
 * 100 is set before finish so the caller receives it.
 */
package app.identification

import android.content.Intent
import app.result.Success
import config.SdkConfig
import model.IdentificationResult
import payload.IdentificationPayload
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class IdentificationResultHandler(
    private val screen: IdentificationScreen
): (Success) -> Unit
{
    override operator fun invoke(result: Success) {
        val response = result.response.data as IdentificationPayload?
        SdkConfig.identificationResult = IdentificationResult(
            bitmap = if (SdkConfig.useLastBitmap) screen.lastBitmap else null,
            identificationResponse = response?.first,
            identityResponse = response?.second
        )
        screen.setResult(100, Intent())
        screen.finish()
    }
}
