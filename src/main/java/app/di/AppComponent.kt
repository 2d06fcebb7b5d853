package app.di

import app.api.ProfileApi
import app.basket.dao.BasketDao
import viewmodel.ViewModelFactory

/**
 * The app's dependency graph, built once in App. Its field injections are extension functions
 * beside it (Inject*.kt).
 */
interface AppComponent {
    fun viewModelFactory(): ViewModelFactory

    /** The same factory, under the name most screens call. */
    fun buildViewModelFactories(): ViewModelFactory
    fun getApiService(): ProfileApi
    fun getDatabase(): BasketDao
}
