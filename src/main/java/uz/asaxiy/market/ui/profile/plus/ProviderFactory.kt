/*
 * Builds objects on demand for dependency injection and picks what to build by an integer kind.
 * Kind 0 builds an AsaxiyPlusViewModel, kind 1 a SplashViewModel, and any other kind asks an
 * ApplicationModule for a Retrofit instance. The four-provider constructor serves the view models
 * and keeps its fourth provider in extra. The module constructor fixes kind 2 and keeps the module
 * there. Dependencies are taken from the providers only when get() runs, and again on every call.
 */
package uz.asaxiy.market.ui.profile.plus

import javax.inject.Provider
import okhttp3.OkHttpClient
import plususecase.PlusActivateUseCase
import plususecase.PlusInfoUseCase
import plususecase.PriceListUseCase
import plususecase.UnsubscribeUseCase
import retrofit2.converter.gson.GsonConverterFactory
import uz.asaxiy.market.di.module.ApplicationModule
import uz.asaxiy.market.ui.splash.SplashViewModel
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.utill.NetworkHelper
import usecase.AppVersionUseCase
import usecase.EditProfileUseCase

class ProviderFactory : Provider<Any> {

    private val kind: Int

    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>
    private val thirdProvider: Provider<*>
    /**
     * Holds a Provider for kinds 0 and 1, or an ApplicationModule for kind 2; get() casts it
     * according to kind.
     */
    private val extra: Any?

    constructor(
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        fourthProvider: Provider<*>,
        kind: Int
    ) {
        this.kind = kind
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.extra = fourthProvider
    }

    constructor(
        module: ApplicationModule,
        URLProvider: Provider<*>,
        GsonConverterFactoryProvider: Provider<*>,
        OkHttpClient: Provider<*>
    ) {
        this.kind = 2
        this.firstProvider = URLProvider
        this.secondProvider = GsonConverterFactoryProvider
        this.thirdProvider = OkHttpClient
        this.extra = module
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // The casts are unchecked, so the providers must arrive in constructor-parameter order.
        // For kind 0, the first provider must supply an UnsubscribeUseCase, or get() throws
        // ClassCastException.
        when (this.kind) {
            0 -> {
                return AsaxiyPlusViewModel(
                    this.firstProvider.get() as UnsubscribeUseCase,
                    this.secondProvider.get() as PriceListUseCase,
                    this.thirdProvider.get() as PlusActivateUseCase,
                    (this.extra as Provider<PlusInfoUseCase>).get()
                )
            }
            1 -> {
                return SplashViewModel(
                    this.firstProvider.get() as NetworkHelper,
                    this.secondProvider.get() as EditProfileUseCase,
                    this.thirdProvider.get() as AppVersionUseCase,
                    (this.extra as Provider<NetworkStatusManager>).get()
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so extra must be an ApplicationModule,
                // which only the second constructor guarantees.
                return (this.extra as ApplicationModule).provideRetrofit(
                    this.firstProvider.get() as String,
                    this.secondProvider.get() as GsonConverterFactory,
                    this.thirdProvider.get() as OkHttpClient
                )
            }
        }
    }
}
