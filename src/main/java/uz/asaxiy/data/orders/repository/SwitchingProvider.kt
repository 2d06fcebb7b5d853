package uz.asaxiy.data.orders.repository

import android.content.Context
import androidx.room.Room
import di.AppModule
import faq.FaqUseCase
import installment.MurobahaUseCase
import login.LoginRegistration
import javax.inject.Provider
import orderapi.OrderApi
import product.api.SingleProductApi
import uz.asaxiy.data.basket.local.AppDatabase
import uz.asaxiy.market.ui.profile.about.AboutAsaxiyViewModel
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleInstallmentPlanViewModel
import uz.asaxiy.market.ui.start.email.login.LoginEmailViewModel
import uz.asaxiy.utill.NetworkHelper

// Builds the dependency selected by id; id 4 is the database, built with the module kept in dependency
class SwitchingProvider : Provider<Any> {
    private val id: Int
    private val provide: Provider<*>
    private val dependency: Any

    /**
     * dependency is stored as Any because the AppModule constructor also fills it; ids 0 to 3 cast
     * it back to Provider before calling get().
     */
    constructor(provide: Provider<*>, dependency: Provider<*>, id: Int) {
        this.id = id
        this.provide = provide
        this.dependency = dependency
    }

    /**
     * Fixing id at 4 sends get() to the else branch, so this instance always builds the database.
     */
    constructor(appModule: AppModule, provide: Provider<*>) {
        id = 4
        dependency = appModule
        this.provide = provide
    }

    /**
     * Each call builds a fresh instance; any caching has to happen in the caller.
     */
    override fun get(): Any {
        return when (id) {
            0 -> OrderRepositoryImp(
                provide.get() as OrderApi,
                (dependency as Provider<*>).get() as SingleProductApi
            )
            1 -> AboutAsaxiyViewModel(
                provide.get() as FaqUseCase,
                (dependency as Provider<*>).get() as NetworkHelper
            )
            2 -> SingleInstallmentPlanViewModel(
                provide.get() as NetworkHelper,
                (dependency as Provider<*>).get() as MurobahaUseCase
            )
            3 -> LoginEmailViewModel(
                provide.get() as NetworkHelper,
                (dependency as Provider<*>).get() as LoginRegistration
            )
            else -> {
                // The else branch also catches any unknown id, so a wrong id tries to build the
                // database and fails on the Context cast unless provide yields a Context.
                val context = provide.get() as Context
                Room.databaseBuilder(context, AppDatabase::class.java, "asaxiymarket.db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
    }
}
