/*
 * Captures the generic list-wrapper type so Gson can parse PayViaAsaxiy error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.utill.WrappedListResponse

class PayViaAsaxiyInstallmentListType :
    TypeToken<WrappedListResponse<InstallmentByCompany>>()
