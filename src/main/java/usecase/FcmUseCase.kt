package usecase

import repository.ProfileRepository

/** Hands the device's push token to the server. */
class FcmUseCase(val repository: ProfileRepository) {

    suspend fun sendFcmToken(token: String) = repository.updateDeviceToken(token)
}
