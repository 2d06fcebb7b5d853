package repository

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.utill.BaseResult

/** The user's account, as the server keeps it. */
interface ProfileRepository {
    suspend fun updateDeviceToken(token: String)
    fun recheckSession(passport: UserPassport): Flow<BaseResult<Unit, String>>
    fun uploadSignature(signature: String): Flow<BaseResult<Me, String>>
}
