/*
 * Builds a new object on every get call, choosing what to build by id. Ids 0 to 3 each build a
 * view model from a NetworkHelper taken from provider and a dependency taken from module, which
 * must then itself be a Provider of the matching type. Any other id treats module as a
 * NetworkModule and builds a LoginApi from a Retrofit taken from provider. If id, provider and
 * module don't match, the casts fail only when get runs.
 */
package uz.asaxiy.market.ui.profile.edit.change_password

import auth.LoginApi
import javax.inject.Provider
import login.LoginRegistration
import app.api.ProfileApi
import profile.ChangePhoneUseCase
import usecase.EditProfileUseCase
import retrofit2.Retrofit
import uz.asaxiy.market.ui.profile.identification.IdentificationViewModel
import uz.asaxiy.market.ui.profile.news.comments.CommentsViewModel
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordViewModel
import uz.asaxiy.utill.NetworkHelper

@Suppress("UNCHECKED_CAST")
class SwitchingProvider<T>(private val provider: Provider<*>, private val module: Any, private val id: Int) :
    Provider<T> {
    /**
     * Fixes id to 4, which reaches the else branch, so this form always yields a LoginApi.
     */
    constructor(module: NetworkModule, provider: Provider<*>) : this(provider, module, 4)

    override fun get(): T {
        when (id) {
            0 -> {
                return ChangePasswordViewModel(
                    provider.get() as NetworkHelper,
                    (module as Provider<ChangePhoneUseCase>).get()
                ) as T
            }
            1 -> {
                return IdentificationViewModel(
                    provider.get() as NetworkHelper,
                    (module as Provider<EditProfileUseCase>).get()
                ) as T
            }
            2 -> {
                return CommentsViewModel(
                    provider.get() as NetworkHelper,
                    (module as Provider<ProfileApi>).get()
                ) as T
            }
            3 -> {
                return ResetPasswordViewModel(
                    provider.get() as NetworkHelper,
                    (module as Provider<LoginRegistration>).get()
                ) as T
            }
            else -> {
                // Here provider must supply a Retrofit rather than a NetworkHelper.
                return (module as NetworkModule).provideLoginApi(provider.get() as Retrofit) as T
            }
        }
    }
}
